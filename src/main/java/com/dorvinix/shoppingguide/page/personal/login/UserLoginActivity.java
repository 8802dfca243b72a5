/*
 * Signs in by sending the account and password as URL-encoded query values to "login". On success
 * the "token" field is saved through LoginChecker and the screen closes; on failure a toast shows
 * and the screen stays open.
 */
package com.dorvinix.shoppingguide.page.personal.login;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.network.ApiClient;
import com.dorvinix.shoppingguide.util.common.LoginChecker;
import com.google.gson.JsonObject;

/**
 * Sign-in with account and password; the server's token is kept and the screen closes.
 */
public class UserLoginActivity extends AppCompatActivity {
    private EditText edtAccount, edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        edtAccount = (EditText) findViewById(R.id.edt_login_account);
        edtPassword = (EditText) findViewById(R.id.edt_login_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The account is trimmed and the password is not, so spaces in a password are kept.
        String account = edtAccount.getText().toString().trim();
        String password = edtPassword.getText().toString();
        // If either field is empty, only a toast shows and no request is sent.
        if (account.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Uri.encode escapes characters such as & and =, so "a&b" is sent as "a%26b" and cannot
        // split the query.
        ApiClient.get(this, "login?account=" + Uri.encode(account) + "&password=" + Uri.encode(password),
                JsonObject.class, new ApiClient.Callback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        // The response must carry a "token" field.
                        LoginChecker.saveToken(UserLoginActivity.this, data.get("token").getAsString());
                        finish();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Toast.makeText(UserLoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
