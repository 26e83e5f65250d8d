/*
 * Binds the load-more footer layout: a FrameLayout root holding a progress bar, two text views and
 * four container views named for load states. inflate builds the tree and hands it to bind, which
 * fetches seven required children by ID and wraps them in an instance exposed through public final
 * fields. Nothing here changes visibility or text; switching between the state containers is left
 * to whoever holds the binding.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class MyBrvahQuickViewLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final FrameLayout myLoadMoreLoadCompleteView;

  @NonNull
  public final FrameLayout myLoadMoreLoadEndView;

  @NonNull
  public final FrameLayout myLoadMoreLoadFailView;

  @NonNull
  public final LinearLayout myLoadMoreLoadingView;

  @NonNull
  public final TextView tvPrompt;

  private MyBrvahQuickViewLoadMoreBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingProgress, @NonNull TextView loadingText,
      @NonNull FrameLayout myLoadMoreLoadCompleteView, @NonNull FrameLayout myLoadMoreLoadEndView,
      @NonNull FrameLayout myLoadMoreLoadFailView, @NonNull LinearLayout myLoadMoreLoadingView,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.myLoadMoreLoadCompleteView = myLoadMoreLoadCompleteView;
    this.myLoadMoreLoadEndView = myLoadMoreLoadEndView;
    this.myLoadMoreLoadFailView = myLoadMoreLoadFailView;
    this.myLoadMoreLoadingView = myLoadMoreLoadingView;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBrvahQuickViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false. The result is attached nowhere and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBrvahQuickViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand lets one path serve both modes. If attachToParent
    // is true and parent is null, addView fails with NullPointerException.
    View root = inflater.inflate(R.layout.my_brvah_quick_view_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBrvahQuickViewLoadMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loading_progress;
      // Lookups run in a fixed order and stop at the first null. When several views are missing,
      // only the first of these seven in this order is reported.
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.my_load_more_load_complete_view;
      FrameLayout myLoadMoreLoadCompleteView = ViewBindings.findChildViewById(rootView, id);
      if (myLoadMoreLoadCompleteView == null) {
        break missingId;
      }

      id = R.id.my_load_more_load_end_view;
      FrameLayout myLoadMoreLoadEndView = ViewBindings.findChildViewById(rootView, id);
      if (myLoadMoreLoadEndView == null) {
        break missingId;
      }

      id = R.id.my_load_more_load_fail_view;
      FrameLayout myLoadMoreLoadFailView = ViewBindings.findChildViewById(rootView, id);
      if (myLoadMoreLoadFailView == null) {
        break missingId;
      }

      id = R.id.my_load_more_loading_view;
      LinearLayout myLoadMoreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (myLoadMoreLoadingView == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // rootView must be a FrameLayout. The cast runs only after all seven lookups have succeeded.
      return new MyBrvahQuickViewLoadMoreBinding((FrameLayout) rootView, loadingProgress,
          loadingText, myLoadMoreLoadCompleteView, myLoadMoreLoadEndView, myLoadMoreLoadFailView,
          myLoadMoreLoadingView, tvPrompt);
    }
    // If id is unknown to the resources of rootView, getResourceName throws
    // Resources.NotFoundException instead of building the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
