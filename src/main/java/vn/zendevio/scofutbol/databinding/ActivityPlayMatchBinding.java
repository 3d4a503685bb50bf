/*
 * Wraps the activity_play_match layout, giving typed access to its fifteen required child views.
 * These include two StyledPlayerView instances from the ExoPlayer UI library, a Spinner, a
 * RecyclerView, logo images and message views. As in the other bindings, both inflate methods
 * delegate to bind, and bind is the only path that builds an instance. bind looks up each view in
 * a fixed order and throws for the first one it cannot find. Its layoutMessage is a
 * LinearLayoutCompat rather than a ConstraintLayout, so code shared with the other bindings cannot
 * assume one type for that field.
 */
package vn.zendevio.scofutbol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import vn.zendevio.scofutbol.R;

public final class ActivityPlayMatchBinding implements ViewBinding {
  /**
   * Reachable through getRoot only. Because bind casts the root, this layout must have a
   * ConstraintLayout at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReload;

  @NonNull
  public final ImageView imgTeamAwayLogo;

  @NonNull
  public final ImageView imgTeamHomeLogo;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayoutCompat layoutMessage;

  @NonNull
  public final LinearLayout layoutTitleRelation;

  /**
   * Declared as plain View, so any view class carrying this ID is accepted by bind.
   */
  @NonNull
  public final View line;

  /**
   * Both player views are required, so the layout must contain the inline player and the
   * full-screen one for bind to succeed.
   */
  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final StyledPlayerView playerViewFullscreen;

  @NonNull
  public final ProgressBar prLoadLinkMatch;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMatchLive;

  @NonNull
  public final Spinner spinLinkMatch;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNameMatch;

  /**
   * Only bind calls this, once all fifteen views are found. The positional order matters because
   * several arguments share a type: two ImageViews, two StyledPlayerViews and two TextViews could
   * be swapped without a compile error.
   */
  private ActivityPlayMatchBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReload,
      @NonNull ImageView imgTeamAwayLogo, @NonNull ImageView imgTeamHomeLogo,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayoutCompat layoutMessage,
      @NonNull LinearLayout layoutTitleRelation, @NonNull View line,
      @NonNull StyledPlayerView playerView, @NonNull StyledPlayerView playerViewFullscreen,
      @NonNull ProgressBar prLoadLinkMatch, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvMatchLive, @NonNull Spinner spinLinkMatch, @NonNull TextView tvMessage,
      @NonNull TextView tvNameMatch) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.imgTeamAwayLogo = imgTeamAwayLogo;
    this.imgTeamHomeLogo = imgTeamHomeLogo;
    this.layoutContent = layoutContent;
    this.layoutMessage = layoutMessage;
    this.layoutTitleRelation = layoutTitleRelation;
    this.line = line;
    this.playerView = playerView;
    this.playerViewFullscreen = playerViewFullscreen;
    this.prLoadLinkMatch = prLoadLinkMatch;
    this.refreshLayout = refreshLayout;
    this.rvMatchLive = rvMatchLive;
    this.spinLinkMatch = spinLinkMatch;
    this.tvMessage = tvMessage;
    this.tvNameMatch = tvNameMatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no layout params from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind needs.
    // Attaching, if asked for, happens by hand afterwards.
    View root = inflater.inflate(R.layout.activity_play_match, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayMatchBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Any absent view breaks out to the throw below, with id left on the failing ID. For example,
    // if playerViewFullscreen is absent while playerView exists, eight lookups succeed, id ends as
    // R.id.playerViewFullscreen, and no binding is returned.
    missingId: {
      id = R.id.btnReload;
      // The generic lookup is cast on assignment, so a view of the wrong class under this ID fails
      // with a ClassCastException rather than being reported as missing.
      Button btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.imgTeamAwayLogo;
      ImageView imgTeamAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgTeamAwayLogo == null) {
        break missingId;
      }

      id = R.id.imgTeamHomeLogo;
      ImageView imgTeamHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgTeamHomeLogo == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutMessage;
      LinearLayoutCompat layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layoutTitleRelation;
      LinearLayout layoutTitleRelation = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleRelation == null) {
        break missingId;
      }

      id = R.id.line;
      // Unlike the other lookups, this one accepts any View subclass, so only a missing ID can
      // fail it.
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

      id = R.id.prLoadLinkMatch;
      ProgressBar prLoadLinkMatch = ViewBindings.findChildViewById(rootView, id);
      if (prLoadLinkMatch == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvMatchLive;
      RecyclerView rvMatchLive = ViewBindings.findChildViewById(rootView, id);
      if (rvMatchLive == null) {
        break missingId;
      }

      id = R.id.spinLinkMatch;
      Spinner spinLinkMatch = ViewBindings.findChildViewById(rootView, id);
      if (spinLinkMatch == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNameMatch;
      TextView tvNameMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMatch == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups have succeeded; the root cast here can still fail if
      // the root is not a ConstraintLayout.
      return new ActivityPlayMatchBinding((ConstraintLayout) rootView, btnReload, imgTeamAwayLogo,
          imgTeamHomeLogo, layoutContent, layoutMessage, layoutTitleRelation, line, playerView,
          playerViewFullscreen, prLoadLinkMatch, refreshLayout, rvMatchLive, spinLinkMatch,
          tvMessage, tvNameMatch);
    }
    // getResourceName gives the package:type/entry name of the failing ID, so the message names
    // the exact absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of building with a null keeps every @NonNull field populated for as long as
    // the binding exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
