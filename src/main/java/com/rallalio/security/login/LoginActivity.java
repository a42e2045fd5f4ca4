/*
 * Login screen hosted through BaseActivity with its generated view binding; initData adds no setup
 * of its own.
 */
package com.rallalio.security.login;

import androidx.navigation.NavController;

import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.security.databinding.ActivityLoginBinding;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    private NavController navController;

    @Override
    protected void initData() {
    }
}
