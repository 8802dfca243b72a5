/* Stand-in for an outside view-state helper that the favourites page creates and never calls. */
package helper.view;

public class ViewStateHelper {
}
