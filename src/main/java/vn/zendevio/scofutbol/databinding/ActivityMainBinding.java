/*
 * Wraps the activity_main layout and exposes its twenty required child views as typed final
 * fields. The views are a scroll container, several LinearLayout sections, four RecyclerViews and
 * four TextView titles, next to the same error, loading and refresh views as the other bindings.
 * The two inflate methods create the view tree and then delegate to bind. bind checks every ID in
 * a fixed order and either builds the binding with all views present or throws on the first absent
 * one. Once built, an instance only hands out the views it found, and getRoot returns the top of
 * the tree they all live in.
 */
package vn.zendevio.scofutbol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.zendevio.scofutbol.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. The cast in bind is what guarantees its
   * ConstraintLayout type, so a layout with a different root type fails with a ClassCastException.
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
  public final LinearLayout layoutMatchToday;

  @NonNull
  public final ConstraintLayout layoutMessage;

  @NonNull
  public final NestedScrollView layoutScrollView;

  @NonNull
  public final LinearLayout layoutTopFeeds;

  @NonNull
  public final LinearLayout layoutTopHighlight;

  @NonNull
  public final LinearLayout layoutTopMatchesLive;

  @NonNull
  public final ContentLoadingProgressBar prLoading;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMatchToday;

  @NonNull
  public final RecyclerView rvTopFeeds;

  @NonNull
  public final RecyclerView rvTopHighlight;

  @NonNull
  public final RecyclerView rvTopMatchesLive;

  @NonNull
  public final TextView tvTitleMatchToday;

  @NonNull
  public final TextView tvTitleNewest;

  @NonNull
  public final TextView tvTitleTopHighlight;

  @NonNull
  public final TextView tvTitleTopMatchesLive;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the twenty-one references
   * can be null. Parameters are positional and many share a type: the four RecyclerViews, four
   * TextViews and five LinearLayouts could be swapped in the call below without a compile error,
   * which would silently bind the wrong views.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnReloadErrorLoadData, @NonNull Button btnReloadErrorNetwork,
      @NonNull LinearLayout layoutErrorLoadData, @NonNull LinearLayout layoutErrorNetwork,
      @NonNull LinearLayout layoutMatchToday, @NonNull ConstraintLayout layoutMessage,
      @NonNull NestedScrollView layoutScrollView, @NonNull LinearLayout layoutTopFeeds,
      @NonNull LinearLayout layoutTopHighlight, @NonNull LinearLayout layoutTopMatchesLive,
      @NonNull ContentLoadingProgressBar prLoading, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvMatchToday, @NonNull RecyclerView rvTopFeeds,
      @NonNull RecyclerView rvTopHighlight, @NonNull RecyclerView rvTopMatchesLive,
      @NonNull TextView tvTitleMatchToday, @NonNull TextView tvTitleNewest,
      @NonNull TextView tvTitleTopHighlight, @NonNull TextView tvTitleTopMatchesLive) {
    this.rootView = rootView;
    this.btnReloadErrorLoadData = btnReloadErrorLoadData;
    this.btnReloadErrorNetwork = btnReloadErrorNetwork;
    this.layoutErrorLoadData = layoutErrorLoadData;
    this.layoutErrorNetwork = layoutErrorNetwork;
    this.layoutMatchToday = layoutMatchToday;
    this.layoutMessage = layoutMessage;
    this.layoutScrollView = layoutScrollView;
    this.layoutTopFeeds = layoutTopFeeds;
    this.layoutTopHighlight = layoutTopHighlight;
    this.layoutTopMatchesLive = layoutTopMatchesLive;
    this.prLoading = prLoading;
    this.refreshLayout = refreshLayout;
    this.rvMatchToday = rvMatchToday;
    this.rvTopFeeds = rvTopFeeds;
    this.rvTopHighlight = rvTopHighlight;
    this.rvTopMatchesLive = rvTopMatchesLive;
    this.tvTitleMatchToday = tvTitleMatchToday;
    this.tvTitleNewest = tvTitleNewest;
    this.tvTitleTopHighlight = tvTitleTopHighlight;
    this.tvTitleTopMatchesLive = tvTitleTopMatchesLive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated tree stands alone and its root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root and not the parent;
    // bind needs that root to look up the child views. A non-null parent is still used to build
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this line throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block to the throw below, leaving id set to the ID
    // that was tried last. Because the checks run in field order, when several views are absent
    // only the earliest one in this sequence is reported. For example, if both layoutTopFeeds and
    // rvTopFeeds are absent, the message names layoutTopFeeds.
    missingId: {
      id = R.id.btnReloadErrorLoadData;
      // The generic return type is cast on assignment, so a view with this ID but a different
      // class raises a ClassCastException here rather than being treated as missing.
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

      id = R.id.layoutMatchToday;
      LinearLayout layoutMatchToday = ViewBindings.findChildViewById(rootView, id);
      if (layoutMatchToday == null) {
        break missingId;
      }

      id = R.id.layoutMessage;
      ConstraintLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layoutScrollView;
      NestedScrollView layoutScrollView = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollView == null) {
        break missingId;
      }

      id = R.id.layoutTopFeeds;
      LinearLayout layoutTopFeeds = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopFeeds == null) {
        break missingId;
      }

      id = R.id.layoutTopHighlight;
      LinearLayout layoutTopHighlight = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopHighlight == null) {
        break missingId;
      }

      id = R.id.layoutTopMatchesLive;
      LinearLayout layoutTopMatchesLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopMatchesLive == null) {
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

      // The four RecyclerViews are each required on their own: if any one is absent, the whole
      // binding fails even when the other nineteen views exist.
      id = R.id.rvMatchToday;
      RecyclerView rvMatchToday = ViewBindings.findChildViewById(rootView, id);
      if (rvMatchToday == null) {
        break missingId;
      }

      id = R.id.rvTopFeeds;
      RecyclerView rvTopFeeds = ViewBindings.findChildViewById(rootView, id);
      if (rvTopFeeds == null) {
        break missingId;
      }

      id = R.id.rvTopHighlight;
      RecyclerView rvTopHighlight = ViewBindings.findChildViewById(rootView, id);
      if (rvTopHighlight == null) {
        break missingId;
      }

      id = R.id.rvTopMatchesLive;
      RecyclerView rvTopMatchesLive = ViewBindings.findChildViewById(rootView, id);
      if (rvTopMatchesLive == null) {
        break missingId;
      }

      id = R.id.tvTitleMatchToday;
      TextView tvTitleMatchToday = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMatchToday == null) {
        break missingId;
      }

      id = R.id.tvTitleNewest;
      TextView tvTitleNewest = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNewest == null) {
        break missingId;
      }

      id = R.id.tvTitleTopHighlight;
      TextView tvTitleTopHighlight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTopHighlight == null) {
        break missingId;
      }

      id = R.id.tvTitleTopMatchesLive;
      TextView tvTitleTopMatchesLive = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTopMatchesLive == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have returned a view. The root is cast here, so a
      // non-ConstraintLayout root fails only after every child has been found.
      return new ActivityMainBinding((ConstraintLayout) rootView, btnReloadErrorLoadData,
          btnReloadErrorNetwork, layoutErrorLoadData, layoutErrorNetwork, layoutMatchToday,
          layoutMessage, layoutScrollView, layoutTopFeeds, layoutTopHighlight, layoutTopMatchesLive,
          prLoading, refreshLayout, rvMatchToday, rvTopFeeds, rvTopHighlight, rvTopMatchesLive,
          tvTitleMatchToday, tvTitleNewest, tvTitleTopHighlight, tvTitleTopMatchesLive);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message
    // identifies the view by the name used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of constructing with null keeps every @NonNull field non-null for the
    // lifetime of the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
