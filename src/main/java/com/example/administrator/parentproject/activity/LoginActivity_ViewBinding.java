/*
 * Connects a LoginActivity to its views. The constructor looks up every required view by id under
 * the source view, casts it and stores it in the activity's matching field. It attaches debouncing
 * click listeners that all forward the clicked view to the activity's single onViewClicked(View),
 * so that one handler receives the view that fired. Nine views get listeners. Six of them are also
 * stored on the activity; agreement, qq_login and wx_login are only clickable. Each listened view
 * is also kept here so unbind can detach it. unbind clears the activity's fields and every
 * listener, and may run only once.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These nine references exist only so unbind can remove the listeners; each is null after
   * unbind.
   */
  private View view_register;

  private View view_yzm_get;

  private View view_login_register;

  private View view_back;

  private View view_login;

  private View view_tv_forget_pwd;

  private View view_agreement;

  private View view_qq_login;

  private View view_wx_login;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Defaults the search root to the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; the description names both uses, for the
    // error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, handed on unchanged.
        target.onViewClicked(p0);
      }
    });
    // From here to the next listener, views are only stored, with no click handling.
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.xian = Utils.findRequiredViewAsType(source, R.id.xian, "field 'xian'", TextView.class);
    target.pwdNum = Utils.findRequiredViewAsType(source, R.id.pwd_num, "field 'pwdNum'", EditText.class);
    target.pwdNumAgain = Utils.findRequiredViewAsType(source, R.id.pwd_num_again, "field 'pwdNumAgain'", EditText.class);
    // The field name differs from the id: nameEd is bound to R.id.name.
    target.nameEd = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameEd'", EditText.class);
    target.yzm = Utils.findRequiredViewAsType(source, R.id.yzm, "field 'yzm'", EditText.class);
    // The code-request button gets both a field and a listener, so the activity can change it as
    // well as react to it.
    view = Utils.findRequiredView(source, R.id.yzm_get, "field 'yzmGet' and method 'onViewClicked'");
    target.yzmGet = Utils.castView(view, R.id.yzm_get, "field 'yzmGet'", TextView.class);
    view_yzm_get = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    view_register = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xian3 = Utils.findRequiredViewAsType(source, R.id.xian3, "field 'xian3'", TextView.class);
    target.pwd_num_again_linear = Utils.findRequiredViewAsType(source, R.id.pwd_num_again_linear, "field 'pwd_num_again_linear'", LinearLayout.class);
    target.xian4 = Utils.findRequiredViewAsType(source, R.id.xian4, "field 'xian4'", TextView.class);
    target.name_linear = Utils.findRequiredViewAsType(source, R.id.name_linear, "field 'name_linear'", LinearLayout.class);
    target.xian5 = Utils.findRequiredViewAsType(source, R.id.xian5, "field 'xian5'", TextView.class);
    target.linearYzm = Utils.findRequiredViewAsType(source, R.id.linear_yzm, "field 'linearYzm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onViewClicked'");
    target.loginRegister = Utils.castView(view, R.id.login_register, "field 'loginRegister'", TextView.class);
    view_login_register = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xz_js = Utils.findRequiredViewAsType(source, R.id.xz_js, "field 'xz_js'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // forgetPwd is bound to R.id.tv_forget_pwd, so the field and id names differ here too.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'forgetPwd' and method 'onViewClicked'");
    target.forgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'forgetPwd'", TextView.class);
    view_tv_forget_pwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginRegisterLinear = Utils.findRequiredViewAsType(source, R.id.login_register_linear, "field 'loginRegisterLinear'", LinearLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    // From here on the views get a listener only; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onViewClicked'");
    view_agreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login, "method 'onViewClicked'");
    view_qq_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'onViewClicked'");
    view_wx_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here instead of failing on the already nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.phoneNum = null;
    target.xian = null;
    target.pwdNum = null;
    target.pwdNumAgain = null;
    target.nameEd = null;
    target.yzm = null;
    target.yzmGet = null;
    target.register = null;
    target.xian3 = null;
    target.pwd_num_again_linear = null;
    target.xian4 = null;
    target.name_linear = null;
    target.xian5 = null;
    target.linearYzm = null;
    target.loginRegister = null;
    target.xz_js = null;
    target.login = null;
    target.forgetPwd = null;
    target.loginRegisterLinear = null;
    target.ivLoading = null;
    target.llLogin = null;

    // Detaching the listeners drops their captured reference to the activity, which the field
    // clearing above does not reach.
    view_register.setOnClickListener(null);
    view_register = null;
    view_yzm_get.setOnClickListener(null);
    view_yzm_get = null;
    view_login_register.setOnClickListener(null);
    view_login_register = null;
    view_back.setOnClickListener(null);
    view_back = null;
    view_login.setOnClickListener(null);
    view_login = null;
    view_tv_forget_pwd.setOnClickListener(null);
    view_tv_forget_pwd = null;
    view_agreement.setOnClickListener(null);
    view_agreement = null;
    view_qq_login.setOnClickListener(null);
    view_qq_login = null;
    view_wx_login.setOnClickListener(null);
    view_wx_login = null;
  }
}
