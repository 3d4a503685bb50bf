/*
 * Wraps the activity_matches layout: eight required child views are found once and kept as typed
 * final fields next to the layout root. Both inflate methods create the tree and then call bind.
 * bind is the single path that checks every view and builds an instance. It throws for the first
 * ID it cannot find, so a binding object either has every view or does not exist.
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

public final class ActivityMatchesBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. The cast in bind fixes its type, so a layout whose root is not a
   * ConstraintLayout is rejected with a ClassCastException.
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
  public final RecyclerView rvMatch;

  /**
   * Private so that instances come only from bind with all views present. The two Buttons and the
   * two LinearLayouts share types, so their positional order in the call must match this parameter
   * list.
   */
  private ActivityMatchesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnReloadErrorLoadData, @NonNull Button btnReloadErrorNetwork,
      @NonNull LinearLayout layoutErrorLoadData, @NonNull LinearLayout layoutErrorNetwork,
      @NonNull ConstraintLayout layoutMessage, @NonNull ContentLoadingProgressBar prLoading,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvMatch) {
    this.rootView = rootView;
    this.btnReloadErrorLoadData = btnReloadErrorLoadData;
    this.btnReloadErrorNetwork = btnReloadErrorNetwork;
    this.layoutErrorLoadData = layoutErrorLoadData;
    this.layoutErrorNetwork = layoutErrorNetwork;
    this.layoutMessage = layoutMessage;
    this.prLoading = prLoading;
    this.refreshLayout = refreshLayout;
    this.rvMatch = rvMatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller decides where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root that bind
    // expects, while a given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_matches, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks to the throw after this block, and id then holds the failing ID. For
    // example, if rvMatch alone is absent, all seven earlier lookups pass, id is R.id.rvMatch, and
    // the exception names it.
    missingId: {
      id = R.id.btnReloadErrorLoadData;
      // The generic lookup result is cast at this assignment, so a view of the wrong class under
      // this ID raises a ClassCastException here.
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

      id = R.id.rvMatch;
      RecyclerView rvMatch = ViewBindings.findChildViewById(rootView, id);
      if (rvMatch == null) {
        break missingId;
      }

      return new ActivityMatchesBinding((ConstraintLayout) rootView, btnReloadErrorLoadData,
          btnReloadErrorNetwork, layoutErrorLoadData, layoutErrorNetwork, layoutMessage, prLoading,
          refreshLayout, rvMatch);
    }
    // The resource name has the package:type/entry form, so the message points straight at the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
