/* Stand-in for an outside string utility, under its shipped name: a(s) tells whether s is empty. */
package a.a.a.a.o;

public class h {
    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }
}
