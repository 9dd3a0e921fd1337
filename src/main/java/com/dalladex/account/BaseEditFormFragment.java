/*
 * Base for form screens whose subclasses supply validation and submission, the change check, a
 * title resource and an error TextView, while this class routes every way of saving to
 * validateAndSubmit. A save reaches it from the app bar icon installed in onResume, from the save
 * menu item, from that item's text action view, or from the save choice of the back-press
 * confirmation. The menu provider is added to the activity in onCreate and removed in onDestroy,
 * and the save icon is shown in onResume and hidden in onPause. The AppBarViewModel comes from the
 * activity's store, so its app bar state is shared across that activity.
 */
package com.dalladex.account;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.dalladex.R;
import com.dalladex.api.Language;
import com.dalladex.base.AppBarViewModel;
import com.dalladex.base.BaseActivity;
import com.dalladex.util.AndroidUtils;
import com.dalladex.util.Log;
import com.google.android.material.textfield.TextInputLayout;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class BaseEditFormFragment extends Hilt_BaseEditFormFragment {
    public static final int $stable = 8;
    private final boolean showBackAsClose = true;
    /**
     * Only read by getShowCastButton; nothing in this class assigns it, so it stays false.
     */
    private boolean showCastButton;

    // AppBarViewModel shared with the hosting activity
    private final Lazy<AppBarViewModel> appBarViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AppBarViewModel.class), new ViewModelStoreProducer(this), new CreationExtrasProducer(null, this), new ViewModelFactoryProducer(this));

    /**
     * Set by BaseEditFormFragment_MembersInjector.injectLanguage and read through getLanguage,
     * which throws while it is still null.
     */
    @Inject
    public Language language;

    /**
     * Assigned in onCreateMenu from the inflated menu; setUpSaveActionView throws if it runs
     * before that assignment.
     */
    private MenuItem saveButton;

    /**
     * Resolves the lazy on first call from the activity's ViewModelStore, factory and creation
     * extras, so fragments of the same activity asking this way get one shared instance.
     */
    public final AppBarViewModel getAppBarViewModel() {
        return appBarViewModelLazy.getValue();
    }

    /**
     * Target of every save route in this class; it receives the BaseActivity that doWithContext
     * resolved.
     */
    public abstract void validateAndSubmit(BaseActivity baseActivity);

    public final Language getLanguage() {
        Language language = this.language;
        if (language != null) {
            return language;
        }
        // Throws the uninitialized-property exception when injection has not run yet, so the null
        // below is never returned.
        Intrinsics.throwUninitializedPropertyAccessException("language");
        return null;
    }

    public final void setLanguage(Language language) {
        this.language = language;
    }

    @Override
    public String appbarTitle() {
        // The confirmation dialog title resource doubles as the app bar title, resolved to text
        // through getRailsString.
        return getRailsString(getConfirmationDialogTitleRes());
    }

    @Override
    public boolean getShowBackAsClose() {
        return this.showBackAsClose;
    }

    @Override
    public boolean getShowCastButton() {
        return this.showCastButton;
    }

    @Override
    public boolean handleBackPressed() {
        // Runs confirmBackNavigation with the activity from doWithContext; a null result from
        // doWithContext is reported as not handled (false).
        Boolean confirmed = (Boolean) doWithContext(new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                boolean confirmBackNavigation;
                confirmBackNavigation = BaseEditFormFragment.confirmBackNavigation(BaseEditFormFragment.this, (BaseActivity) obj);
                return Boolean.valueOf(confirmBackNavigation);
            }
        });
        if (confirmed != null) {
            return confirmed;
        }
        return false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Adds menuProvider to the activity after super.onCreate; onDestroy removes the same final
        // instance, so removal always matches this add.
        doWithContext(new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                Unit registerMenuProvider;
                registerMenuProvider = BaseEditFormFragment.registerMenuProvider(BaseEditFormFragment.this, (BaseActivity) obj);
                return registerMenuProvider;
            }
        });
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        // Removes the provider before super.onDestroy, mirroring the registration in onCreate.
        doWithContext(new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                Unit unregisterMenuProvider;
                unregisterMenuProvider = BaseEditFormFragment.unregisterMenuProvider(BaseEditFormFragment.this, (BaseActivity) obj);
                return unregisterMenuProvider;
            }
        });
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        // Hides the save icon while paused; onResume installs it again, so the icon is only
        // offered while this form is resumed.
        getAppBarViewModel().hideSaveIcon();
        super.onPause();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Installs the save icon with a callback that captures this fragment and submits it
        // through submitFromSaveIcon.
        getAppBarViewModel().setSaveIconVisible(new Function0() {
            @Override // kotlin.jvm.functions.Function0
            public final Object invoke() {
                Unit submitFromSaveIcon;
                submitFromSaveIcon = BaseEditFormFragment.submitFromSaveIcon(BaseEditFormFragment.this);
                return submitFromSaveIcon;
            }
        });
    }

    /**
     * Hands the helper the dialog title, whether the form has changes, a save callback and a leave
     * callback, and returns the helper's boolean as the back-press result. The save callback ends
     * in validateAndSubmit and the leave callback in navigateBack.
     */
    public static boolean confirmBackNavigation(final BaseEditFormFragment fragment, BaseActivity activity) {
        return BaseEditFormHelper.INSTANCE.handleBackPressed(activity, fragment, fragment.getConfirmationDialogTitleRes(), fragment.hasChanges(), new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return BaseEditFormFragment.saveBeforeLeaving(fragment, (Fragment) obj);
            }
        }, new Function0() {
            @Override // kotlin.jvm.functions.Function0
            public final Object invoke() {
                return BaseEditFormFragment.leaveWithoutSaving(fragment);
            }
        });
    }

    /**
     * Ignores the fragment the helper passes and submits the captured form with the activity
     * resolved by doWithContext.
     */
    private static final Unit saveBeforeLeaving(final BaseEditFormFragment fragment, Fragment callerFragment) {
        fragment.doWithContext(new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return BaseEditFormFragment.submitBeforeLeaving(fragment, (BaseActivity) obj);
            }
        });
        return Unit.INSTANCE;
    }

    private static final Unit submitBeforeLeaving(BaseEditFormFragment fragment, BaseActivity activity) {
        fragment.validateAndSubmit(activity);
        return Unit.INSTANCE;
    }

    /**
     * Leave-without-saving path: navigates back and submits nothing.
     */
    private static final Unit leaveWithoutSaving(BaseEditFormFragment fragment) {
        fragment.getNavigator().navigateBack();
        return Unit.INSTANCE;
    }

    /**
     * Both this and unregisterMenuProvider pass the same final menuProvider field, which keeps the
     * add and remove paired.
     */
    public static Unit registerMenuProvider(BaseEditFormFragment fragment, BaseActivity activity) {
        activity.addMenuProvider(fragment.menuProvider);
        return Unit.INSTANCE;
    }

    public static Unit unregisterMenuProvider(BaseEditFormFragment fragment, BaseActivity activity) {
        activity.removeMenuProvider(fragment.menuProvider);
        return Unit.INSTANCE;
    }

    /**
     * Save icon route: resolves the activity through doWithContext and then calls
     * validateAndSubmit.
     */
    public static Unit submitFromSaveIcon(final BaseEditFormFragment fragment) {
        fragment.doWithContext(new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return BaseEditFormFragment.submitFromSaveIconWithActivity(fragment, (BaseActivity) obj);
            }
        });
        return Unit.INSTANCE;
    }

    private static final Unit submitFromSaveIconWithActivity(BaseEditFormFragment fragment, BaseActivity activity) {
        fragment.validateAndSubmit(activity);
        return Unit.INSTANCE;
    }

    public final boolean validateRequiredField(Context context, String value, TextInputLayout textInputLayout, int messageRes) {
        // Adds the session from getDchSessionV2 and returns the helper's result unchanged.
        return BaseEditFormHelper.INSTANCE.validateRequiredField(context, getDchSessionV2(), value, textInputLayout, messageRes);
    }

    /**
     * Subclasses supply the TextView for status errors; setStatusSending hides it and
     * setStatusError(Context, String) hands it to the helper.
     */
    public abstract TextView errorView();

    /**
     * Used both as the app bar title and as the back-confirmation dialog title.
     */
    public abstract int getConfirmationDialogTitleRes();

    /**
     * Passed to the back-press helper to decide whether the user is asked before leaving.
     */
    public abstract boolean hasChanges();

    /**
     * Re-enables the save button before showing the message, undoing the disable done by
     * setStatusSending; the resource id is turned into text with getRailsString.
     */
    public final void setStatusError(Context context, int messageRes) {
        getAppBarViewModel().enableSaveButton();
        setStatusError(context, getRailsString(messageRes));
    }

    /**
     * Disables save, hides the keyboard and hides errorView; setStatusError(Context, int) is the
     * counterpart that enables save again.
     */
    public final void setStatusSending() {
        getAppBarViewModel().disableSaveButton();
        AndroidUtils.INSTANCE.requestHideKeyboard(this);
        errorView().setVisibility(8);
    }

    public final void setStatusError(Context context, String msg) {
        // Shows the message without changing the save button's enabled state.
        BaseEditFormHelper.INSTANCE.setStatusError(context, msg, errorView());
    }

    /**
     * Single provider instance added and removed by onCreate and onDestroy: it inflates the edit
     * menu, turns the save item into a text action view and routes its clicks to
     * validateAndSubmit.
     */
    private final MenuProvider menuProvider = new MenuProvider() {
        // Menu-selection route to submission.
        private final Unit submitFromMenuItem(BaseEditFormFragment baseEditFormFragment, BaseActivity baseActivity) {
            baseEditFormFragment.validateAndSubmit(baseActivity);
            return Unit.INSTANCE;
        }

        // Shows the save item as a text button
        private static Unit setUpSaveActionView(final BaseEditFormFragment fragment, BaseActivity activity) {
            // item starts null; when saveButton is unset the throw leaves, so setActionView is
            // only reached with the stored item.
            MenuItem item = null;
            // Builds the save button in code as a styled TextView carrying the save label.
            TextView view = new TextView(activity, null, 0, R.style.DCH_V2_ActionTextItemWithRightPadding);
            view.setText(R.string.DCH_button_save);
            MenuItem saveButton = fragment.saveButton;
            if (saveButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("saveButton");
            } else {
                item = saveButton;
            }
            item.setActionView(view);
            // A menu item with an action view gets its clicks on that view rather than through
            // onMenuItemSelected, so the view needs its own listener.
            view.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View clicked) {
                    onSaveViewClicked(fragment, clicked);
                }
            });
            return Unit.INSTANCE;
        }

        // Resolves the activity and submits; the clicked view itself is not used.
        private static final void onSaveViewClicked(final BaseEditFormFragment baseEditFormFragment, View view) {
            baseEditFormFragment.doWithContext(new Function1() {
                @Override // kotlin.jvm.functions.Function1
                public final Object invoke(Object obj) {
                    Unit submitFromSaveView;
                    submitFromSaveView = submitFromSaveView(baseEditFormFragment, (BaseActivity) obj);
                    return submitFromSaveView;
                }
            });
        }

        private static final Unit submitFromSaveView(BaseEditFormFragment baseEditFormFragment, BaseActivity baseActivity) {
            baseEditFormFragment.validateAndSubmit(baseActivity);
            return Unit.INSTANCE;
        }

        @Override // androidx.core.view.MenuProvider
        public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
            menuInflater.inflate(R.menu.dch_menu_edit_settings, menu);
            BaseEditFormFragment baseEditFormFragment = BaseEditFormFragment.this;
            // The save item is stored before setUpSaveActionView runs, because that method throws
            // when saveButton is unset.
            MenuItem findItem = menu.findItem(R.id.saveButton);
            baseEditFormFragment.saveButton = findItem;
            final BaseEditFormFragment baseEditFormFragment2 = BaseEditFormFragment.this;
            baseEditFormFragment2.doWithContext(new Function1() {
                @Override // kotlin.jvm.functions.Function1
                public final Object invoke(Object obj) {
                    return setUpSaveActionView(baseEditFormFragment2, (BaseActivity) obj);
                }
            });
        }

        @Override // androidx.core.view.MenuProvider
        public boolean onMenuItemSelected(MenuItem menuItem) {
            Log.d("Menu item " + menuItem.getTitle() + " selected");
            // The fixed id goes to the navigator's up handling; the save id submits the form; any
            // other id only gets logged.
            if (menuItem.getItemId() == 16908332) {
                BaseEditFormFragment.this.getNavigator().handleUpPressed();
            } else if (menuItem.getItemId() == R.id.saveButton) {
                final BaseEditFormFragment baseEditFormFragment = BaseEditFormFragment.this;
                baseEditFormFragment.doWithContext(new Function1() {
                    @Override // kotlin.jvm.functions.Function1
                    public final Object invoke(Object obj) {
                        return submitFromMenuItem(baseEditFormFragment, (BaseActivity) obj);
                    }
                });
            }
            // Returns true for every item, including unmatched ids, so each selection counts as
            // handled.
            return true;
        }

        @Override // androidx.core.view.MenuProvider
        public void onPrepareMenu(Menu menu) {
        }
    };
}
