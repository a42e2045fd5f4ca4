package com.rallalio.security.login;

import com.rallalio.mylibrary.base.BaseFragment;
import com.rallalio.security.databinding.FragmentPswLoginBinding;

/**
 * initListener attaches no listeners, so this screen has no actions.
 */
public class PswLoginFragment extends BaseFragment<FragmentPswLoginBinding> {
    @Override
    protected void init() {
        initListener();
    }

    private void initListener() {
    }
}
