/*
 * Binds the fragment_settings_debug layout to typed view fields, so callers can reach each child
 * without calling findViewById. inflate builds the view tree from the layout resource, may add it
 * to a parent, and passes the root to bind. bind looks up every required child by its R.id and
 * stops at the first one it cannot find, throwing an exception. When all children are found, bind
 * passes them to the private constructor. The resulting object only holds these references and
 * changes nothing on the views, and getRoot returns the NestedScrollView that bind received.
 */
package com.dalladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;

import com.dalladex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, which only bind calls, so an instance
 * either has every required view or is never created.
 */
public final class FragmentSettingsDebugBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept for getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView: bind fills both from one cast of the root instead of looking up a
   * separate child.
   */
  @NonNull
  public final NestedScrollView accountDebugScrollView;

  /**
   * Buttons get no listeners here; bind only stores the reference.
   */
  @NonNull
  public final Button copyDeviceArnButton;

  /**
   * TextViews are found but not written, so their text stays as the layout declares it until other
   * code sets it.
   */
  @NonNull
  public final TextView debugSettingsClientCountryState;

  @NonNull
  public final TextView debugSettingsCurrentEndpoint;

  @NonNull
  public final TextView debugSettingsCurrentEndpointMeta;

  @NonNull
  public final TextView debugSettingsDCHStateNextLiveConcertId;

  @NonNull
  public final Button debugSettingsDCHStateSimulateButton;

  @NonNull
  public final TextView debugSettingsDCHStateSimulation;

  @NonNull
  public final TextView debugSettingsDCHStateSimulationStart;

  @NonNull
  public final Button debugSettingsDCHStateTurnOffButton;

  @NonNull
  public final Button debugSettingsDolbyAtmosTestStream;

  /**
   * A container rather than a single control; bind checks only that a view with this id exists,
   * not what it holds.
   */
  @NonNull
  public final LinearLayout debugSettingsEndpoint;

  @NonNull
  public final Button debugSettingsEndpointDevelopmentButton;

  @NonNull
  public final Button debugSettingsEndpointProductionButton;

  @NonNull
  public final Button debugSettingsEndpointTestButton;

  @NonNull
  public final Button debugSettingsEndpointTurnOff;

  @NonNull
  public final Button debugSettingsFeatureAudioQualityShowAllButton;

  @NonNull
  public final Button debugSettingsForceClientCountryJPButton;

  @NonNull
  public final TextView debugSettingsIAPErrorOverrideText;

  @NonNull
  public final Button debugSettingsIAPErrorSimulateButton;

  @NonNull
  public final TextView debugSettingsIAPTestModeSubTitle;

  @NonNull
  public final TextView debugSettingsIAPTestModeTitle;

  @NonNull
  public final TextView debugSettingsPromoOverrideState;

  @NonNull
  public final Button debugSettingsResetFeaturesSeenButton;

  @NonNull
  public final Button debugSettingsResetLiveOverConcertsButton;

  @NonNull
  public final Button debugSettingsResetPromoModalSeenButton;

  /**
   * Also a container, checked for presence only, like debugSettingsEndpoint.
   */
  @NonNull
  public final LinearLayout debugSettingsUserStates;

  @NonNull
  public final Button debugSettingsVideoDebugInfo;

  /**
   * bind only finds this ComposeView; this class gives it no Compose content.
   */
  @NonNull
  public final ComposeView debugUserLogin;

  /**
   * bind reads and sets nothing on the switch, so its checked state is whatever the layout
   * declares.
   */
  @NonNull
  public final SwitchCompat failPurchaseCheckSwitch;

  @NonNull
  public final ComposeView playbackHistorySettings;

  @NonNull
  public final ComposeView promoOverrideSelection;

  @NonNull
  public final ComposeView pushNotificationSettings;

  @NonNull
  public final Button resetOnboardingButton;

  @NonNull
  public final SwitchCompat useDolbyAtmosTestStreamSwitch;

  /**
   * Private, so bind is the only way to build an instance. The argument order must match the call
   * at the end of bind, because many parameters share a type and a swapped pair would still
   * compile.
   */
  private FragmentSettingsDebugBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView accountDebugScrollView, @NonNull Button copyDeviceArnButton,
      @NonNull TextView debugSettingsClientCountryState,
      @NonNull TextView debugSettingsCurrentEndpoint,
      @NonNull TextView debugSettingsCurrentEndpointMeta,
      @NonNull TextView debugSettingsDCHStateNextLiveConcertId,
      @NonNull Button debugSettingsDCHStateSimulateButton,
      @NonNull TextView debugSettingsDCHStateSimulation,
      @NonNull TextView debugSettingsDCHStateSimulationStart,
      @NonNull Button debugSettingsDCHStateTurnOffButton,
      @NonNull Button debugSettingsDolbyAtmosTestStream,
      @NonNull LinearLayout debugSettingsEndpoint,
      @NonNull Button debugSettingsEndpointDevelopmentButton,
      @NonNull Button debugSettingsEndpointProductionButton,
      @NonNull Button debugSettingsEndpointTestButton,
      @NonNull Button debugSettingsEndpointTurnOff,
      @NonNull Button debugSettingsFeatureAudioQualityShowAllButton,
      @NonNull Button debugSettingsForceClientCountryJPButton,
      @NonNull TextView debugSettingsIAPErrorOverrideText,
      @NonNull Button debugSettingsIAPErrorSimulateButton,
      @NonNull TextView debugSettingsIAPTestModeSubTitle,
      @NonNull TextView debugSettingsIAPTestModeTitle,
      @NonNull TextView debugSettingsPromoOverrideState,
      @NonNull Button debugSettingsResetFeaturesSeenButton,
      @NonNull Button debugSettingsResetLiveOverConcertsButton,
      @NonNull Button debugSettingsResetPromoModalSeenButton,
      @NonNull LinearLayout debugSettingsUserStates,
      @NonNull Button debugSettingsVideoDebugInfo, @NonNull ComposeView debugUserLogin,
      @NonNull SwitchCompat failPurchaseCheckSwitch, @NonNull ComposeView playbackHistorySettings,
      @NonNull ComposeView promoOverrideSelection, @NonNull ComposeView pushNotificationSettings,
      @NonNull Button resetOnboardingButton, @NonNull SwitchCompat useDolbyAtmosTestStreamSwitch) {
    // Plain assignments with no checks; the non-null guarantee comes from the null tests in bind.
    this.rootView = rootView;
    this.accountDebugScrollView = accountDebugScrollView;
    this.copyDeviceArnButton = copyDeviceArnButton;
    this.debugSettingsClientCountryState = debugSettingsClientCountryState;
    this.debugSettingsCurrentEndpoint = debugSettingsCurrentEndpoint;
    this.debugSettingsCurrentEndpointMeta = debugSettingsCurrentEndpointMeta;
    this.debugSettingsDCHStateNextLiveConcertId = debugSettingsDCHStateNextLiveConcertId;
    this.debugSettingsDCHStateSimulateButton = debugSettingsDCHStateSimulateButton;
    this.debugSettingsDCHStateSimulation = debugSettingsDCHStateSimulation;
    this.debugSettingsDCHStateSimulationStart = debugSettingsDCHStateSimulationStart;
    this.debugSettingsDCHStateTurnOffButton = debugSettingsDCHStateTurnOffButton;
    this.debugSettingsDolbyAtmosTestStream = debugSettingsDolbyAtmosTestStream;
    this.debugSettingsEndpoint = debugSettingsEndpoint;
    this.debugSettingsEndpointDevelopmentButton = debugSettingsEndpointDevelopmentButton;
    this.debugSettingsEndpointProductionButton = debugSettingsEndpointProductionButton;
    this.debugSettingsEndpointTestButton = debugSettingsEndpointTestButton;
    this.debugSettingsEndpointTurnOff = debugSettingsEndpointTurnOff;
    this.debugSettingsFeatureAudioQualityShowAllButton = debugSettingsFeatureAudioQualityShowAllButton;
    this.debugSettingsForceClientCountryJPButton = debugSettingsForceClientCountryJPButton;
    this.debugSettingsIAPErrorOverrideText = debugSettingsIAPErrorOverrideText;
    this.debugSettingsIAPErrorSimulateButton = debugSettingsIAPErrorSimulateButton;
    this.debugSettingsIAPTestModeSubTitle = debugSettingsIAPTestModeSubTitle;
    this.debugSettingsIAPTestModeTitle = debugSettingsIAPTestModeTitle;
    this.debugSettingsPromoOverrideState = debugSettingsPromoOverrideState;
    this.debugSettingsResetFeaturesSeenButton = debugSettingsResetFeaturesSeenButton;
    this.debugSettingsResetLiveOverConcertsButton = debugSettingsResetLiveOverConcertsButton;
    this.debugSettingsResetPromoModalSeenButton = debugSettingsResetPromoModalSeenButton;
    this.debugSettingsUserStates = debugSettingsUserStates;
    this.debugSettingsVideoDebugInfo = debugSettingsVideoDebugInfo;
    this.debugUserLogin = debugUserLogin;
    this.failPurchaseCheckSwitch = failPurchaseCheckSwitch;
    this.playbackHistorySettings = playbackHistorySettings;
    this.promoOverrideSelection = promoOverrideSelection;
    this.pushNotificationSettings = pushNotificationSettings;
    this.resetOnboardingButton = resetOnboardingButton;
    this.useDolbyAtmosTestStreamSwitch = useDolbyAtmosTestStreamSwitch;
  }

  /**
   * Returns the stored root, the same instance as accountDebugScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent, the root gets no layout params
   * from a parent and is attached nowhere.
   */
  @NonNull
  public static FragmentSettingsDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // but still returns the inflated root instead of the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_settings_debug, parent, false);
    // Attaching is done by hand here; a true attachToParent with a null parent fails at
    // parent.addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing the exception comes after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Can also be called alone on a view inflated elsewhere, as long as its root is a
   * NestedScrollView and it contains every required id. Otherwise the cast throws
   * ClassCastException or the missing-view path throws NullPointerException.
   */
  @NonNull
  public static FragmentSettingsDebugBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    // Labeled block: a break skips the return and lands on the error path after the block, so that
    // path runs only when a lookup came back null.
    missingId: {
      // The root is taken by cast rather than looked up, so a root of any other type throws
      // ClassCastException here, before any child is checked.
      NestedScrollView accountDebugScrollView = (NestedScrollView) rootView;

      // id is set before each lookup so that, on a break, it still names the view that was
      // missing. Lookups run in field order, so if several views are missing only the first one is
      // reported, for example copyDeviceArnButton if it and later views are all absent.
      id = R.id.copyDeviceArnButton;
      // findChildViewById returns null when no view below rootView has this id. Assigning the
      // result to a Button casts it, so a view of another type under this id throws
      // ClassCastException instead of breaking.
      Button copyDeviceArnButton = ViewBindings.findChildViewById(rootView, id);
      if (copyDeviceArnButton == null) {
        break missingId;
      }

      // The same three steps repeat for each child: set id, look up the view, break on null.
      id = R.id.debugSettingsClientCountryState;
      TextView debugSettingsClientCountryState = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsClientCountryState == null) {
        break missingId;
      }

      id = R.id.debugSettingsCurrentEndpoint;
      TextView debugSettingsCurrentEndpoint = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsCurrentEndpoint == null) {
        break missingId;
      }

      id = R.id.debugSettingsCurrentEndpointMeta;
      TextView debugSettingsCurrentEndpointMeta = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsCurrentEndpointMeta == null) {
        break missingId;
      }

      id = R.id.debugSettingsDCHStateNextLiveConcertId;
      TextView debugSettingsDCHStateNextLiveConcertId = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsDCHStateNextLiveConcertId == null) {
        break missingId;
      }

      id = R.id.debugSettingsDCHStateSimulateButton;
      Button debugSettingsDCHStateSimulateButton = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsDCHStateSimulateButton == null) {
        break missingId;
      }

      id = R.id.debugSettingsDCHStateSimulation;
      TextView debugSettingsDCHStateSimulation = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsDCHStateSimulation == null) {
        break missingId;
      }

      id = R.id.debugSettingsDCHStateSimulationStart;
      TextView debugSettingsDCHStateSimulationStart = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsDCHStateSimulationStart == null) {
        break missingId;
      }

      id = R.id.debugSettingsDCHStateTurnOffButton;
      Button debugSettingsDCHStateTurnOffButton = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsDCHStateTurnOffButton == null) {
        break missingId;
      }

      id = R.id.debugSettingsDolbyAtmosTestStream;
      Button debugSettingsDolbyAtmosTestStream = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsDolbyAtmosTestStream == null) {
        break missingId;
      }

      // A missing LinearLayout container breaks out the same way as a missing button or text.
      id = R.id.debugSettingsEndpoint;
      LinearLayout debugSettingsEndpoint = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsEndpoint == null) {
        break missingId;
      }

      id = R.id.debugSettingsEndpointDevelopmentButton;
      Button debugSettingsEndpointDevelopmentButton = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsEndpointDevelopmentButton == null) {
        break missingId;
      }

      id = R.id.debugSettingsEndpointProductionButton;
      Button debugSettingsEndpointProductionButton = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsEndpointProductionButton == null) {
        break missingId;
      }

      id = R.id.debugSettingsEndpointTestButton;
      Button debugSettingsEndpointTestButton = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsEndpointTestButton == null) {
        break missingId;
      }

      id = R.id.debugSettingsEndpointTurnOff;
      Button debugSettingsEndpointTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsEndpointTurnOff == null) {
        break missingId;
      }

      id = R.id.debugSettingsFeatureAudioQualityShowAllButton;
      Button debugSettingsFeatureAudioQualityShowAllButton = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsFeatureAudioQualityShowAllButton == null) {
        break missingId;
      }

      id = R.id.debugSettingsForceClientCountryJPButton;
      Button debugSettingsForceClientCountryJPButton = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsForceClientCountryJPButton == null) {
        break missingId;
      }

      id = R.id.debugSettingsIAPErrorOverrideText;
      TextView debugSettingsIAPErrorOverrideText = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsIAPErrorOverrideText == null) {
        break missingId;
      }

      id = R.id.debugSettingsIAPErrorSimulateButton;
      Button debugSettingsIAPErrorSimulateButton = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsIAPErrorSimulateButton == null) {
        break missingId;
      }

      id = R.id.debugSettingsIAPTestModeSubTitle;
      TextView debugSettingsIAPTestModeSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsIAPTestModeSubTitle == null) {
        break missingId;
      }

      id = R.id.debugSettingsIAPTestModeTitle;
      TextView debugSettingsIAPTestModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsIAPTestModeTitle == null) {
        break missingId;
      }

      id = R.id.debugSettingsPromoOverrideState;
      TextView debugSettingsPromoOverrideState = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsPromoOverrideState == null) {
        break missingId;
      }

      id = R.id.debugSettingsResetFeaturesSeenButton;
      Button debugSettingsResetFeaturesSeenButton = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsResetFeaturesSeenButton == null) {
        break missingId;
      }

      id = R.id.debugSettingsResetLiveOverConcertsButton;
      Button debugSettingsResetLiveOverConcertsButton = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsResetLiveOverConcertsButton == null) {
        break missingId;
      }

      id = R.id.debugSettingsResetPromoModalSeenButton;
      Button debugSettingsResetPromoModalSeenButton = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsResetPromoModalSeenButton == null) {
        break missingId;
      }

      id = R.id.debugSettingsUserStates;
      LinearLayout debugSettingsUserStates = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsUserStates == null) {
        break missingId;
      }

      id = R.id.debugSettingsVideoDebugInfo;
      Button debugSettingsVideoDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsVideoDebugInfo == null) {
        break missingId;
      }

      // ComposeView lookups follow the same pattern; the id only has to exist with a compatible
      // type.
      id = R.id.debugUserLogin;
      ComposeView debugUserLogin = ViewBindings.findChildViewById(rootView, id);
      if (debugUserLogin == null) {
        break missingId;
      }

      id = R.id.failPurchaseCheckSwitch;
      SwitchCompat failPurchaseCheckSwitch = ViewBindings.findChildViewById(rootView, id);
      if (failPurchaseCheckSwitch == null) {
        break missingId;
      }

      id = R.id.playbackHistorySettings;
      ComposeView playbackHistorySettings = ViewBindings.findChildViewById(rootView, id);
      if (playbackHistorySettings == null) {
        break missingId;
      }

      id = R.id.promoOverrideSelection;
      ComposeView promoOverrideSelection = ViewBindings.findChildViewById(rootView, id);
      if (promoOverrideSelection == null) {
        break missingId;
      }

      id = R.id.pushNotificationSettings;
      ComposeView pushNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationSettings == null) {
        break missingId;
      }

      id = R.id.resetOnboardingButton;
      Button resetOnboardingButton = ViewBindings.findChildViewById(rootView, id);
      if (resetOnboardingButton == null) {
        break missingId;
      }

      // Last of the 34 child lookups; passing this check means all 35 public fields can be filled.
      id = R.id.useDolbyAtmosTestStreamSwitch;
      SwitchCompat useDolbyAtmosTestStreamSwitch = ViewBindings.findChildViewById(rootView, id);
      if (useDolbyAtmosTestStreamSwitch == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so both root arguments refer to the
      // same view.
      return new FragmentSettingsDebugBinding((NestedScrollView) rootView, accountDebugScrollView,
          copyDeviceArnButton, debugSettingsClientCountryState, debugSettingsCurrentEndpoint,
          debugSettingsCurrentEndpointMeta, debugSettingsDCHStateNextLiveConcertId,
          debugSettingsDCHStateSimulateButton, debugSettingsDCHStateSimulation,
          debugSettingsDCHStateSimulationStart, debugSettingsDCHStateTurnOffButton,
          debugSettingsDolbyAtmosTestStream, debugSettingsEndpoint,
          debugSettingsEndpointDevelopmentButton, debugSettingsEndpointProductionButton,
          debugSettingsEndpointTestButton, debugSettingsEndpointTurnOff,
          debugSettingsFeatureAudioQualityShowAllButton, debugSettingsForceClientCountryJPButton,
          debugSettingsIAPErrorOverrideText, debugSettingsIAPErrorSimulateButton,
          debugSettingsIAPTestModeSubTitle, debugSettingsIAPTestModeTitle,
          debugSettingsPromoOverrideState, debugSettingsResetFeaturesSeenButton,
          debugSettingsResetLiveOverConcertsButton, debugSettingsResetPromoModalSeenButton,
          debugSettingsUserStates, debugSettingsVideoDebugInfo, debugUserLogin,
          failPurchaseCheckSwitch, playbackHistorySettings, promoOverrideSelection,
          pushNotificationSettings, resetOnboardingButton, useDolbyAtmosTestStreamSwitch);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message, for example a name like "com.dalladex:id/debugUserLogin". It
    // throws if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind with an unchecked exception, so a layout that lacks any required id fails at bind
    // time rather than later on field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
