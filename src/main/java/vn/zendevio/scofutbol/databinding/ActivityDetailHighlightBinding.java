/*
 * Binds the views of the activity_detail_highlight layout, which include two player views, a
 * relation list and date and view-count texts, to typed final fields. The inflate overloads build
 * the layout and pass its root to bind. bind looks up all nine children by id and, only if every
 * one is found, passes them to the private constructor. A missing child makes bind throw with that
 * view's resource name, so an instance never holds a null field.
 */
package vn.zendevio.scofutbol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import vn.zendevio.scofutbol.R;

public final class ActivityDetailHighlightBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutTitleRelation;

  /**
   * Declared as plain View, so the lookup accepts whatever widget class carries this id.
   */
  @NonNull
  public final View line;

  /**
   * playerView and playerViewFullscreen are two separate required views. The layout must contain
   * both ids or bind fails.
   */
  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final StyledPlayerView playerViewFullscreen;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHighlightRelation;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvView;

  /**
   * Parameter order must match the call in bind. Several parameters share a type, so swapped
   * arguments would still compile and put views in the wrong fields.
   */
  private ActivityDetailHighlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutTitleRelation,
      @NonNull View line, @NonNull StyledPlayerView playerView,
      @NonNull StyledPlayerView playerViewFullscreen, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvHighlightRelation, @NonNull TextView tvDate, @NonNull TextView tvView) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutTitleRelation = layoutTitleRelation;
    this.line = line;
    this.playerView = playerView;
    this.playerViewFullscreen = playerViewFullscreen;
    this.refreshLayout = refreshLayout;
    this.rvHighlightRelation = rvHighlightRelation;
    this.tvDate = tvDate;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent, if any, only shapes the root's layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_detail_highlight, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailHighlightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Assigning id before each lookup is what lets a break report the right view. With more than
    // one view missing, the first in this order is named.
    missingId: {
      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutTitleRelation;
      LinearLayout layoutTitleRelation = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleRelation == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.playerViewFullscreen;
      StyledPlayerView playerViewFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (playerViewFullscreen == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvHighlightRelation;
      RecyclerView rvHighlightRelation = ViewBindings.findChildViewById(rootView, id);
      if (rvHighlightRelation == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvView;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // Only reached after all nine lookups returned non-null views. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityDetailHighlightBinding((ConstraintLayout) rootView, layoutContent,
          layoutTitleRelation, line, playerView, playerViewFullscreen, refreshLayout,
          rvHighlightRelation, tvDate, tvView);
    }
    // Turns the numeric id into its full resource name, for example one ending in id/playerView,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
