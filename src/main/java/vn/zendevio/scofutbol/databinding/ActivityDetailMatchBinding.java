/*
 * Binds the twenty-two views of the activity_detail_match layout to typed final fields. These are
 * the team logos and names, score, date, time, tournament and a web view, along with the error,
 * message and loading views. The inflate overloads build the layout and pass its root to bind.
 * bind finds each child by id in a fixed order and builds the binding only when every one is
 * present. Otherwise it throws with the resource name of the first missing view. After
 * construction every field is non-null and final, and the view tree is owned by whoever holds the
 * root from getRoot.
 */
package vn.zendevio.scofutbol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.zendevio.scofutbol.R;

public final class ActivityDetailMatchBinding implements ViewBinding {
  /**
   * Root of the tree, private behind getRoot. bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnReloadErrorLoadData and btnReloadErrorNetwork are separate required buttons. The layout
   * must define both ids, even if a caller uses only one.
   */
  @NonNull
  public final Button btnReloadErrorLoadData;

  @NonNull
  public final Button btnReloadErrorNetwork;

  @NonNull
  public final ImageView imgTeamAwayLogo;

  @NonNull
  public final ImageView imgTeamHomeLogo;

  /**
   * Declared as LinearLayoutCompat, unlike the plain LinearLayout fields. The lookup result is
   * cast to this declared type on assignment, so the XML element with this id must be a
   * LinearLayoutCompat or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat layoutContent;

  @NonNull
  public final LinearLayout layoutErrorLoadData;

  @NonNull
  public final LinearLayout layoutErrorNetwork;

  @NonNull
  public final LinearLayout layoutInfo;

  /**
   * layoutMatch and layoutMessage are ConstraintLayouts found by id below the root. They are
   * distinct from rootView, which is the root ConstraintLayout itself.
   */
  @NonNull
  public final ConstraintLayout layoutMatch;

  @NonNull
  public final ConstraintLayout layoutMessage;

  @NonNull
  public final LinearLayout layoutTeamAway;

  @NonNull
  public final LinearLayout layoutTeamHome;

  @NonNull
  public final ContentLoadingProgressBar prLoading;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTeamAwayName;

  @NonNull
  public final TextView tvTeamHomeName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTournamentName;

  @NonNull
  public final TextView tvVS;

  @NonNull
  public final WebView wvContent;

  /**
   * Parameter order must match the single call in bind. Nine of the parameters are TextViews and
   * several are LinearLayouts, so two swapped arguments of the same type would compile and
   * silently bind the wrong views.
   */
  private ActivityDetailMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnReloadErrorLoadData, @NonNull Button btnReloadErrorNetwork,
      @NonNull ImageView imgTeamAwayLogo, @NonNull ImageView imgTeamHomeLogo,
      @NonNull LinearLayoutCompat layoutContent, @NonNull LinearLayout layoutErrorLoadData,
      @NonNull LinearLayout layoutErrorNetwork, @NonNull LinearLayout layoutInfo,
      @NonNull ConstraintLayout layoutMatch, @NonNull ConstraintLayout layoutMessage,
      @NonNull LinearLayout layoutTeamAway, @NonNull LinearLayout layoutTeamHome,
      @NonNull ContentLoadingProgressBar prLoading, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView tvDate, @NonNull TextView tvScore, @NonNull TextView tvTeamAwayName,
      @NonNull TextView tvTeamHomeName, @NonNull TextView tvTime,
      @NonNull TextView tvTournamentName, @NonNull TextView tvVS, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.btnReloadErrorLoadData = btnReloadErrorLoadData;
    this.btnReloadErrorNetwork = btnReloadErrorNetwork;
    this.imgTeamAwayLogo = imgTeamAwayLogo;
    this.imgTeamHomeLogo = imgTeamHomeLogo;
    this.layoutContent = layoutContent;
    this.layoutErrorLoadData = layoutErrorLoadData;
    this.layoutErrorNetwork = layoutErrorNetwork;
    this.layoutInfo = layoutInfo;
    this.layoutMatch = layoutMatch;
    this.layoutMessage = layoutMessage;
    this.layoutTeamAway = layoutTeamAway;
    this.layoutTeamHome = layoutTeamHome;
    this.prLoading = prLoading;
    this.refreshLayout = refreshLayout;
    this.tvDate = tvDate;
    this.tvScore = tvScore;
    this.tvTeamAwayName = tvTeamAwayName;
    this.tvTeamHomeName = tvTeamHomeName;
    this.tvTime = tvTime;
    this.tvTournamentName = tvTournamentName;
    this.tvVS = tvVS;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the concrete ConstraintLayout root, so no cast is needed by callers that want that
    // type.
    return rootView;
  }

  @NonNull
  public static ActivityDetailMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent. This keeps root as the layout's
    // own view, since inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_detail_match, parent, false);
    // addView on parent means attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailMatchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every step sets id before its lookup, so on a break id holds the resource of the view that
    // was missing. Lookups run in the order listed, for example if both tvScore and tvVS are
    // absent, tvScore is the one reported.
    missingId: {
      id = R.id.btnReloadErrorLoadData;
      // findChildViewById returns its result cast to the variable's type. A view with this id but
      // another class throws ClassCastException here, not a missing-view error.
      Button btnReloadErrorLoadData = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadErrorLoadData == null) {
        break missingId;
      }

      id = R.id.btnReloadErrorNetwork;
      Button btnReloadErrorNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadErrorNetwork == null) {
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
      LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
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

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutMatch;
      ConstraintLayout layoutMatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutMatch == null) {
        break missingId;
      }

      id = R.id.layoutMessage;
      ConstraintLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layoutTeamAway;
      LinearLayout layoutTeamAway = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeamAway == null) {
        break missingId;
      }

      id = R.id.layoutTeamHome;
      LinearLayout layoutTeamHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeamHome == null) {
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

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvTeamAwayName;
      TextView tvTeamAwayName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamAwayName == null) {
        break missingId;
      }

      id = R.id.tvTeamHomeName;
      TextView tvTeamHomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamHomeName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTournamentName;
      TextView tvTournamentName = ViewBindings.findChildViewById(rootView, id);
      if (tvTournamentName == null) {
        break missingId;
      }

      id = R.id.tvVS;
      TextView tvVS = ViewBindings.findChildViewById(rootView, id);
      if (tvVS == null) {
        break missingId;
      }

      id = R.id.wvContent;
      // Last of the twenty-two lookups. Passing it means every required view exists.
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // Built only when no lookup broke out of the block. The root cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new ActivityDetailMatchBinding((ConstraintLayout) rootView, btnReloadErrorLoadData,
          btnReloadErrorNetwork, imgTeamAwayLogo, imgTeamHomeLogo, layoutContent,
          layoutErrorLoadData, layoutErrorNetwork, layoutInfo, layoutMatch, layoutMessage,
          layoutTeamAway, layoutTeamHome, prLoading, refreshLayout, tvDate, tvScore, tvTeamAwayName,
          tvTeamHomeName, tvTime, tvTournamentName, tvVS, wvContent);
    }
    // Reached only through a break. id then names the failing view, and getResourceName renders it
    // as package:id/entry, for example ending in id/wvContent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the view's full resource name, so a layout edit that drops or renames
    // a required id shows which one at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
