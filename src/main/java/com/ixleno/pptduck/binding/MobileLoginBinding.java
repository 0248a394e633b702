/*
 * Holds typed references to the eleven child views of the activity_mobile_login layout and to its
 * LinearLayout root, so callers reach them without their own findViewById calls. Instances come
 * only from the static factories. inflate builds the view tree and hands its root to bind. bind
 * looks up each ID in turn and returns a binding only when every view is found; otherwise it
 * throws, naming the first missing ID.
 */
package com.ixleno.pptduck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bl.baseutils.widget.GradientView;
import com.ixleno.pptduck.R;

/**
 * 手机登录页面
 */
public final class MobileLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; bind casts to it, so the layout's
   * top-level view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView choiceIcon;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final GradientView loginButton;

  @NonNull
  public final LinearLayout mobileLayout;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final LinearLayout qqLayout;

  @NonNull
  public final TextView userStatementText;

  @NonNull
  public final LinearLayout wxLayout;

  @NonNull
  public final LinearLayout xiaomiLayout;

  /**
   * Private so that every instance has passed bind's null checks first; all fields are final and
   * fixed for the binding's life.
   */
  private MobileLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView choiceIcon,
      @NonNull EditText codeInput, @NonNull TextView codeText, @NonNull GradientView loginButton,
      @NonNull LinearLayout mobileLayout, @NonNull EditText phoneInput,
      @NonNull TextView privacyText, @NonNull LinearLayout qqLayout,
      @NonNull TextView userStatementText, @NonNull LinearLayout wxLayout,
      @NonNull LinearLayout xiaomiLayout) {
    this.rootView = rootView;
    this.choiceIcon = choiceIcon;
    this.codeInput = codeInput;
    this.codeText = codeText;
    this.loginButton = loginButton;
    this.mobileLayout = mobileLayout;
    this.phoneInput = phoneInput;
    this.privacyText = privacyText;
    this.qqLayout = qqLayout;
    this.userStatementText = userStatementText;
    this.wxLayout = wxLayout;
    this.xiaomiLayout = xiaomiLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static MobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself rather than the parent, which is what
    // bind needs. A parent, when given, still supplies layout parameters, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_mobile_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileLoginBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after any break it names exactly the view that
    // was absent.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. The block never
    // falls through, because it ends in a return.
    missingId: {
      id = R.id.m_choice_iv;
      // findViewById searches the root and all its descendants, so a null here means the ID is
      // absent anywhere in this tree.
      ImageView choiceIcon = rootView.findViewById(id);
      if (choiceIcon == null) {
        break missingId;
      }

      id = R.id.m_code_et;
      EditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.m_code_tv;
      TextView codeText = rootView.findViewById(id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.m_login_tv;
      GradientView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.m_mobile_ll;
      LinearLayout mobileLayout = rootView.findViewById(id);
      if (mobileLayout == null) {
        break missingId;
      }

      id = R.id.m_phone_et;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacyText = rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.qq;
      LinearLayout qqLayout = rootView.findViewById(id);
      if (qqLayout == null) {
        break missingId;
      }

      id = R.id.user_statement;
      TextView userStatementText = rootView.findViewById(id);
      if (userStatementText == null) {
        break missingId;
      }

      id = R.id.wx;
      LinearLayout wxLayout = rootView.findViewById(id);
      if (wxLayout == null) {
        break missingId;
      }

      id = R.id.xiaomi;
      LinearLayout xiaomiLayout = rootView.findViewById(id);
      if (xiaomiLayout == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException here even
      // when all eleven views exist.
      return new MobileLoginBinding((LinearLayout) rootView, choiceIcon, codeInput, codeText,
          loginButton, mobileLayout, phoneInput, privacyText, qqLayout, userStatementText, wxLayout,
          xiaomiLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    // Lookups stop at the first gap, so later missing IDs are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
