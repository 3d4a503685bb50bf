/*
 * Binds the views of the activity_detail_feeds layout to typed final fields so callers can reach
 * them without their own lookups. Both inflate overloads build the layout and pass its root to
 * bind, which finds each of the twelve required children by id and hands them to the private
 * constructor. bind can also be called on a root that was inflated elsewhere. If any child is
 * absent, bind throws instead of returning a partly filled binding, so every public field is set
 * once an instance exists.
 */
package vn.zendevio.scofutbol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.zendevio.scofutbol.R;

public final class ActivityDetailFeedsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, private and exposed only through getRoot. bind casts the passed
   * view to ConstraintLayout, so the layout's top element must be one.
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
  public final LinearLayout layoutTitleFeedsRelation;

  @NonNull
  public final ContentLoadingProgressBar prLoading;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFeedsRelation;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTitleRelation;

  @NonNull
  public final WebView wvContent;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null before calling it.
   */
  private ActivityDetailFeedsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnReloadErrorLoadData, @NonNull Button btnReloadErrorNetwork,
      @NonNull LinearLayout layoutErrorLoadData, @NonNull LinearLayout layoutErrorNetwork,
      @NonNull ConstraintLayout layoutMessage, @NonNull LinearLayout layoutTitleFeedsRelation,
      @NonNull ContentLoadingProgressBar prLoading, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvFeedsRelation, @NonNull TextView tvSummary,
      @NonNull TextView tvTitleRelation, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.btnReloadErrorLoadData = btnReloadErrorLoadData;
    this.btnReloadErrorNetwork = btnReloadErrorNetwork;
    this.layoutErrorLoadData = layoutErrorLoadData;
    this.layoutErrorNetwork = layoutErrorNetwork;
    this.layoutMessage = layoutMessage;
    this.layoutTitleFeedsRelation = layoutTitleFeedsRelation;
    this.prLoading = prLoading;
    this.refreshLayout = refreshLayout;
    this.rvFeedsRelation = rvFeedsRelation;
    this.tvSummary = tvSummary;
    this.tvTitleRelation = tvTitleRelation;
    this.wvContent = wvContent;
  }

  /**
   * Returns the concrete ConstraintLayout type instead of plain View, so callers get the root with
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailFeedsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives LayoutInflater no container to build layout params from, so the root's
    // layout_ attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params that fit it. Attaching
    // is hard-coded to false and done by hand below, so root is the layout's own view, never the
    // parent.
    View root = inflater.inflate(R.layout.activity_detail_feeds, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailFeedsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes its resource id into id before searching, so a break leaves id naming the
    // view that failed. If several views are absent, the earliest in this order is the one
    // reported.
    missingId: {
      id = R.id.btnReloadErrorLoadData;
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

      id = R.id.layoutTitleFeedsRelation;
      LinearLayout layoutTitleFeedsRelation = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleFeedsRelation == null) {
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

      id = R.id.rvFeedsRelation;
      RecyclerView rvFeedsRelation = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedsRelation == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvTitleRelation;
      TextView tvTitleRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRelation == null) {
        break missingId;
      }

      id = R.id.wvContent;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityDetailFeedsBinding((ConstraintLayout) rootView, btnReloadErrorLoadData,
          btnReloadErrorNetwork, layoutErrorLoadData, layoutErrorNetwork, layoutMessage,
          layoutTitleFeedsRelation, prLoading, refreshLayout, rvFeedsRelation, tvSummary,
          tvTitleRelation, wvContent);
    }
    // getResourceName returns the full name in the form package:id/entry, for example ending in
    // id/tvSummary when that view is missing, so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout without a required view breaks at bind time, not later at a
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
