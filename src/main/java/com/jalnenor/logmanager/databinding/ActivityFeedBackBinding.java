/*
 * Holds typed references to the views of the activity_feed_back layout: a LinearLayout root with
 * two EditTexts, several container layouts, a photo RecyclerView, two RoundTextViews and a
 * TextView. Callers either inflate the layout through one of the inflate overloads, which both end
 * in bind, or pass an already inflated root straight to bind. bind resolves each required child by
 * id in a fixed order. It builds an instance only once all ten are found, so every public field is
 * set once and is non-null afterwards. getRoot hands back the same root view that was bound.
 */
package com.jalnenor.logmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnenor.logmanager.R;
import com.jalnenor.logmanager.view.RoundConstraintLayout;
import com.jalnenor.logmanager.view.RoundTextView;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFeedbackPhone;

  @NonNull
  public final EditText etFeedbackText;

  @NonNull
  public final LinearLayout layoutAdd;

  @NonNull
  public final RoundConstraintLayout layoutAddFeedback;

  @NonNull
  public final LinearLayout layoutFeedbackTips;

  @NonNull
  public final ConstraintLayout layoutSubmit;

  @NonNull
  public final RecyclerView photoFeedRecyclerView;

  @NonNull
  public final RoundTextView tvFeedbackSubmit1;

  @NonNull
  public final RoundTextView tvFeedbackSubmit2;

  @NonNull
  public final TextView tvInputNum;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found. The constructor only stores references and does no checks of its own.
   */
  private ActivityFeedBackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etFeedbackPhone, @NonNull EditText etFeedbackText,
      @NonNull LinearLayout layoutAdd, @NonNull RoundConstraintLayout layoutAddFeedback,
      @NonNull LinearLayout layoutFeedbackTips, @NonNull ConstraintLayout layoutSubmit,
      @NonNull RecyclerView photoFeedRecyclerView, @NonNull RoundTextView tvFeedbackSubmit1,
      @NonNull RoundTextView tvFeedbackSubmit2, @NonNull TextView tvInputNum) {
    this.rootView = rootView;
    this.etFeedbackPhone = etFeedbackPhone;
    this.etFeedbackText = etFeedbackText;
    this.layoutAdd = layoutAdd;
    this.layoutAddFeedback = layoutAddFeedback;
    this.layoutFeedbackTips = layoutFeedbackTips;
    this.layoutSubmit = layoutSubmit;
    this.photoFeedRecyclerView = photoFeedRecyclerView;
    this.tvFeedbackSubmit1 = tvFeedbackSubmit1;
    this.tvFeedbackSubmit2 = tvFeedbackSubmit2;
    this.tvInputNum = tvInputNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached from any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot false, so the inflater can build layout params from parent
    // while the attach decision stays here. When attachToParent is true, parent must be non-null
    // or the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds against the inflated root, not parent, so lookups are confined to this layout even
    // when parent holds other views.
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // id is declared outside the labelled block so that it still holds the last id tried after a
    // break. For example, if et_feedback_phone is found but et_feedback_text is not, the error
    // names et_feedback_text.
    missingId: {
      id = R.id.et_feedback_phone;
      // The lookup's result type is inferred from this variable. A view that has this id but is
      // not an EditText therefore throws ClassCastException here instead of yielding null.
      EditText etFeedbackPhone = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackPhone == null) {
        break missingId;
      }

      id = R.id.et_feedback_text;
      EditText etFeedbackText = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackText == null) {
        break missingId;
      }

      id = R.id.layout_add;
      LinearLayout layoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.layout_add_feedback;
      RoundConstraintLayout layoutAddFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddFeedback == null) {
        break missingId;
      }

      id = R.id.layout_feedback_tips;
      LinearLayout layoutFeedbackTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedbackTips == null) {
        break missingId;
      }

      id = R.id.layout_submit;
      ConstraintLayout layoutSubmit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubmit == null) {
        break missingId;
      }

      id = R.id.photo_feed_recycler_view;
      RecyclerView photoFeedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoFeedRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_feedback_submit1;
      RoundTextView tvFeedbackSubmit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackSubmit1 == null) {
        break missingId;
      }

      id = R.id.tv_feedback_submit2;
      RoundTextView tvFeedbackSubmit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackSubmit2 == null) {
        break missingId;
      }

      id = R.id.tv_input_num;
      TextView tvInputNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNum == null) {
        break missingId;
      }

      // Reached only when all ten lookups have succeeded. The cast assumes that the layout's root
      // is a LinearLayout.
      return new ActivityFeedBackBinding((LinearLayout) rootView, etFeedbackPhone, etFeedbackText,
          layoutAdd, layoutAddFeedback, layoutFeedbackTips, layoutSubmit, photoFeedRecyclerView,
          tvFeedbackSubmit1, tvFeedbackSubmit2, tvInputNum);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, such as one
    // ending in id/tv_input_num. If the id is unknown to these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means callers never receive a partly filled binding; the error
    // surfaces before any field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
