/*
 * Binds a list item layout whose root is a LinearLayout holding two ImageViews and two TextViews,
 * exposed as final fields. inflate inflates the item layout and passes its root to bind. bind
 * finds each child by id and throws, naming the first absent one, so every field is non-null once
 * constructed.
 */
package com.ixleno.pptduck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.pptduck.R;

public final class ItemTxtWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView mChoiceIv;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final TextView mSizeTv;

  @NonNull
  public final ImageView pic;

  private ItemTxtWordBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView mChoiceIv,
      @NonNull TextView mNameTv, @NonNull TextView mSizeTv, @NonNull ImageView pic) {
    this.rootLayout = rootLayout;
    this.mChoiceIv = mChoiceIv;
    this.mNameTv = mNameTv;
    this.mSizeTv = mSizeTv;
    this.pic = pic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemTxtWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTxtWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the view is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_txt_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTxtWordBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to the failed id, skipping the return.
    missingId: {
      id = R.id.m_choice_iv;
      ImageView mChoiceIv = rootView.findViewById(id);
      if (mChoiceIv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(id);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout root is another type.
      return new ItemTxtWordBinding((LinearLayout) rootView, mChoiceIv, mNameTv, mSizeTv, pic);
    }
    // Converts the failed id to its resource name, such as one ending in id/m_size_tv, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
