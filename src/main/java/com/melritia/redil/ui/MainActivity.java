/*
 * Hosts the app's Compose UI and connects it to alert intents and the polling lifecycle. onCreate
 * sets up edge-to-edge bars with an implementation cached for the process, applies any alert id
 * from the launch intent, then installs the shared app content. onNewIntent sends later intents
 * through the same handleAlertIntent. onStart loads saved alerts and checks location permissions,
 * and onStop stops polling unless background listening and notifications are both enabled.
 */
package com.melritia.redil.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.corazon.redil.R;

import java.util.Iterator;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import unnamed.AlertRepository;
import unnamed.AppSettings;
import unnamed.BarStyle;
import unnamed.ComposableSingletons;
import unnamed.CurrentDestinationState;
import unnamed.DetectDarkMode;
import unnamed.EdgeToEdgeApi28;
import unnamed.EdgeToEdgeApi29;
import unnamed.EdgeToEdgeApi30;
import unnamed.EdgeToEdgeApi35;
import unnamed.EdgeToEdgeImpl;
import unnamed.EdgeToEdgeMarkerView;
import unnamed.EdgeToEdgeRunnable;
import unnamed.LayoutParamsDefaults;
import unnamed.LocationHelper;
import unnamed.LocationItem;
import unnamed.NavDestination;
import unnamed.PlatformUtils;

public final class MainActivity extends ComponentActivity {
    /**
     * Selects the first alert whose id equals the intent's alertId extra, taken from the list
     * filterDrills returns for the recent alerts, and switches the destination to the map. When no
     * alert matches, the map is still shown and the previous selection is kept. A null intent or a
     * missing extra changes nothing.
     */
    public static void handleAlertIntent(Intent intent) {
        String alertId = intent != null ? intent.getStringExtra("alertId") : null;
        if (alertId == null) {
            return;
        }
        AlertRepository alertRepository = AlertRepository.INSTANCE;
        Iterator<LocationItem> iterator = AlertRepository.filterDrills(
                AlertRepository.getRecentAlerts()).iterator();
        LocationItem matched;
        // This is a linear scan, and matched ends as null when the iterator runs out without an id
        // match.
        while (true) {
            if (!iterator.hasNext()) {
                matched = null;
                break;
            } else {
                matched = iterator.next();
                if (Intrinsics.areEqual(matched.id, alertId)) {
                    break;
                }
            }
        }
        LocationItem alert = matched;
        if (alert != null) {
            // The alert is stored before the destination changes, so it is already in place when
            // the map destination is set.
            CurrentDestinationState.selectedAlert.setValue(alert);
            CurrentDestinationState.destination.setValue(NavDestination.MAP);
        } else {
            CurrentDestinationState.destination.setValue(NavDestination.MAP);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DetectDarkMode isDarkExpression = new DetectDarkMode((byte) 13);
        BarStyle statusBarStyle = new BarStyle(0, 0, isDarkExpression);
        DetectDarkMode isDarkExpression2 = new DetectDarkMode((byte) 13);
        BarStyle navigationBarStyle = new BarStyle(-419430401, -2145707237, isDarkExpression2);
        View decorView = getWindow().getDecorView();
        // The implementation is chosen once by SDK level and cached in PlatformUtils, so later
        // activities reuse the same instance.
        EdgeToEdgeImpl edgeToEdgeImpl = PlatformUtils.edgeToEdgeImpl;
        if (edgeToEdgeImpl == null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 35) {
                edgeToEdgeImpl = new EdgeToEdgeApi35();
            } else if (sdk >= 30) {
                edgeToEdgeImpl = new EdgeToEdgeApi30();
            } else if (sdk >= 29) {
                edgeToEdgeImpl = new EdgeToEdgeApi29();
            } else if (sdk >= 28) {
                edgeToEdgeImpl = new EdgeToEdgeApi28();
            } else {
                edgeToEdgeImpl = new EdgeToEdgeImpl();
            }
            PlatformUtils.edgeToEdgeImpl = edgeToEdgeImpl;
        }

        EdgeToEdgeRunnable edgeToEdgeRunnable = new EdgeToEdgeRunnable(edgeToEdgeImpl, statusBarStyle, navigationBarStyle, this, decorView, (byte) 0);
        ViewGroup viewGroup = (ViewGroup) decorView;
        int i = 0;
        // Add a hidden marker view once, unless one is already attached to the decor view.
        while (true) {
            if (i >= viewGroup.getChildCount()) {
                Context context = viewGroup.getContext();
                View markerView = new EdgeToEdgeMarkerView(edgeToEdgeRunnable, context);
                // The scan above matches on this tag, so the marker is found on the next pass over
                // the same decor view.
                markerView.setTag(edgeToEdgeImpl);
                markerView.setVisibility(8);
                markerView.setWillNotDraw(true);
                viewGroup.addView(markerView);
                break;
            } else {
                View child = viewGroup.getChildAt(i);
                if (child == null) {
                    throw new IndexOutOfBoundsException();
                }
                if (child.getTag() instanceof EdgeToEdgeImpl) {
                    break;
                }
                i++;
            }
        }
        // The bar styles are applied once here; the marker view holds the same runnable.
        edgeToEdgeRunnable.run();
        Window window2 = getWindow();
        edgeToEdgeImpl.adjustLayoutInDisplayCutoutMode(window2);
        // The launch intent is handled before content is set, so the selected alert and map
        // destination are already in place for the first composition.
        handleAlertIntent(getIntent());

        Function2 appContent = ComposableSingletons.appContent;
        ViewGroup.LayoutParams layoutParams = LayoutParamsDefaults.defaultParams;
        // When the content frame already holds a ComposeView, only its content is replaced, and
        // the owner tagging and setContentView below are skipped.
        View existingView = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView composeView;
        if (existingView instanceof ComposeView) {
            composeView = (ComposeView) existingView;
        } else {
            composeView = null;
        }
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(appContent);
            return;
        }
        ComposeView newComposeView = new ComposeView(this);
        newComposeView.setParentCompositionContext(null);
        newComposeView.setContent(appContent);
        View contentDecorView = getWindow().getDecorView();
        // Register this activity as the view tree owners when none are set yet.
        if (ViewTreeLifecycleOwner.get(contentDecorView) == null) {
            contentDecorView.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (ViewTreeViewModelStoreOwner.get(contentDecorView) == null) {
            contentDecorView.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (ViewTreeSavedStateRegistryOwner.get(contentDecorView) == null) {
            contentDecorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        // The owners are tagged on the decor view before the new view is attached, so lookups that
        // walk up from the content find this activity.
        setContentView(newComposeView, LayoutParamsDefaults.defaultParams);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Polling keeps running after the activity stops only when background listening and
        // notifications are both enabled; if either is off, it stops.
        if (AppSettings.INSTANCE.isBackgroundListening()) {
            AppSettings appSettings = AppSettings.INSTANCE;
            if (AppSettings.isNotificationsEnabled()) {
                return;
            }
        }
        AlertRepository alertRepository = AlertRepository.INSTANCE;
        AlertRepository.stopPolling();
    }

    @Override
    public final void onStart() {
        super.onStart();
        AlertRepository alertRepository = AlertRepository.INSTANCE;
        // Each start reloads saved alerts, which pairs with polling being stopped in onStop.
        AlertRepository.loadSavedAlerts();
        LocationHelper.INSTANCE.checkPermissions(this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to the running activity goes through the same alert lookup as the launch
        // intent.
        handleAlertIntent(intent);
    }
}
