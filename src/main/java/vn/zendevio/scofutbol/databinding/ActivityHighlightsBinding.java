/*
 * Wraps the activity_highlights layout so that callers reach its eight required child views
 * through typed final fields instead of repeated ID lookups. Callers either inflate the layout
 * with one of the two inflate methods or pass an already inflated tree to bind. Both paths end in
 * bind, which looks up every view once and is the only place an instance is built. After that the
 * object holds no changing state: each field points at one view inside the tree that getRoot
 * returns.
 */
package vn.zendevio.scofutbol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.zendevio.scofutbol.R;

public final class ActivityHighlightsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its type follows from the cast in bind, so a layout
   * whose root is not a ConstraintLayout fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReloadErrorLoadData;

  @NonNull
  public final Button btnReloadErrorNetwork;

  @NonNull
  public final LinearLayout layoutErrorLoadData;

  @NonNull
  public final LinearLayout layoutErrorNetwork;

  @NonNull
  public final ConstraintLayout layoutMessage;

  @NonNull
  public final ContentLoadingProgressBar prLoading;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHighlight;

  /**
   * Private so that bind is the only caller, which means every field has received a non-null view.
   * Arguments are positional, so swapping the two Buttons or the two LinearLayouts in the call
   * would still compile but would bind the wrong views.
   */
  private ActivityHighlightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnReloadErrorLoadData, @NonNull Button btnReloadErrorNetwork,
      @NonNull LinearLayout layoutErrorLoadData, @NonNull LinearLayout layoutErrorNetwork,
      @NonNull ConstraintLayout layoutMessage, @NonNull ContentLoadingProgressBar prLoading,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvHighlight) {
    this.rootView = rootView;
    this.btnReloadErrorLoadData = btnReloadErrorLoadData;
    this.btnReloadErrorNetwork = btnReloadErrorNetwork;
    this.layoutErrorLoadData = layoutErrorLoadData;
    this.layoutErrorNetwork = layoutErrorNetwork;
    this.layoutMessage = layoutMessage;
    this.prLoading = prLoading;
    this.refreshLayout = refreshLayout;
    this.rvHighlight = rvHighlight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHighlightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is not attached anywhere and
    // gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, so inflate returns the layout root itself
    // rather than the parent. The parent still supplies layout params for the root, and the
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_highlights, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null; a null parent makes this call throw
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHighlightsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A break from this labeled block skips the return and lands on the throw, with id still
    // holding the ID of the lookup that failed. For example, if only refreshLayout is absent, the
    // first six lookups succeed, id ends as R.id.refreshLayout, and no binding is built.
    missingId: {
      id = R.id.btnReloadErrorLoadData;
      // The generic result is cast at this assignment, so a view with this ID but of another class
      // throws a ClassCastException here instead of yielding null.
      Button btnReloadErrorLoadData = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadErrorLoadData == null) {
        break missingId;
      }

      id = R.id.btnReloadErrorNetwork;
      Button btnReloadErrorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadErrorNetwork == null) {
        break missingId;
      }

      id = R.id.layoutErrorLoadData;
      LinearLayout layoutErrorLoadData = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorLoadData == null) {
        break missingId;
      }

      id = R.id.layoutErrorNetwork;
      LinearLayout layoutErrorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorNetwork == null) {
        break missingId;
      }

      id = R.id.layoutMessage;
      ConstraintLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.prLoading;
      ContentLoadingProgressBar prLoading = ViewBindings.findChildViewById(rootView, id);
      if (prLoading == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvHighlight;
      RecyclerView rvHighlight = ViewBindings.findChildViewById(rootView, id);
      if (rvHighlight == null) {
        break missingId;
      }

      return new ActivityHighlightsBinding((ConstraintLayout) rootView, btnReloadErrorLoadData,
          btnReloadErrorNetwork, layoutErrorLoadData, layoutErrorNetwork, layoutMessage, prLoading,
          refreshLayout, rvHighlight);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
