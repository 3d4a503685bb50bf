/*
 * Binds the views of the activity_feeds layout, a refreshable feed list with loading, message and
 * error views, to typed final fields. The inflate overloads build the layout and pass the root to
 * bind. bind looks up the eight required children by id and constructs the binding only if all are
 * found. If any is missing, bind throws with that view's resource name. Every public field is
 * therefore non-null once an instance exists.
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

public final class ActivityFeedsBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. bind requires the passed view to be a ConstraintLayout.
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
  public final RecyclerView rvFeeds;

  /**
   * Private, so bind is the only path to an instance. Argument order must match its call, since
   * both Buttons and both LinearLayouts share types.
   */
  private ActivityFeedsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnReloadErrorLoadData, @NonNull Button btnReloadErrorNetwork,
      @NonNull LinearLayout layoutErrorLoadData, @NonNull LinearLayout layoutErrorNetwork,
      @NonNull ConstraintLayout layoutMessage, @NonNull ContentLoadingProgressBar prLoading,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvFeeds) {
    this.rootView = rootView;
    this.btnReloadErrorLoadData = btnReloadErrorLoadData;
    this.btnReloadErrorNetwork = btnReloadErrorNetwork;
    this.layoutErrorLoadData = layoutErrorLoadData;
    this.layoutErrorNetwork = layoutErrorNetwork;
    this.layoutMessage = layoutMessage;
    this.prLoading = prLoading;
    this.refreshLayout = refreshLayout;
    this.rvFeeds = rvFeeds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true. The parent only supplies layout
    // params, and the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_feeds, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the failing view. If several are
    // missing, the earliest here, for example btnReloadErrorLoadData, is the one reported.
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

      id = R.id.rvFeeds;
      RecyclerView rvFeeds = ViewBindings.findChildViewById(rootView, id);
      if (rvFeeds == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityFeedsBinding((ConstraintLayout) rootView, btnReloadErrorLoadData,
          btnReloadErrorNetwork, layoutErrorLoadData, layoutErrorNetwork, layoutMessage, prLoading,
          refreshLayout, rvFeeds);
    }
    // Converts the numeric id into its resource name in the form package:id/entry, for example
    // ending in id/rvFeeds, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view stops binding here rather than leaving a null public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
