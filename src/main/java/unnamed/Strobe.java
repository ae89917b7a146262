/*
 * Flashes the device torch during an alert: on and off every 150 ms for the given time.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

/**
 * All the strobe state is static, so there is one blink loop per process: each flashFor call
 * cancels the previous loop through stop before starting its own, and stop silences whichever loop
 * is running.
 */
public final class Strobe {
    private static final long STEP_MS = 150L;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The step that is currently scheduled, kept so that stop can remove it from the handler; it
     * is null when no loop is running.
     */
    private static Runnable blink;
    /**
     * The last state that setTorch asked for, even when there was no camera or setTorchMode threw;
     * each blink step reads it to alternate, and stop reads it to decide whether to switch off.
     */
    public static volatile boolean torchOn;

    private Strobe() {
    }

    /**
     * A duration of zero or less still posts one step, and that step only switches the torch off.
     * If no camera has a flash, nothing is scheduled.
     */
    public static void flashFor(Context context, long durationMs) {
        stop(context);
        CameraManager cameras = context.getSystemService(CameraManager.class);
        String camera = torchCamera(cameras);
        if (camera == null) {
            return;
        }
        long end = System.currentTimeMillis() + durationMs;
        blink = new Runnable() {
            @Override
            public void run() {
                // This alternates on each step until the end time. With 600 ms the torch goes on
                // at 0, off at 150, on at 300, off at 450, and the step at 600 switches it off.
                boolean on = !torchOn && System.currentTimeMillis() < end;
                setTorch(cameras, camera, on);
                // The step reposts while it has just turned the torch on or while time remains, so
                // the loop always ends on an off step and leaves the torch dark.
                if (on || System.currentTimeMillis() < end) {
                    handler.postDelayed(this, STEP_MS);
                }
            }
        };
        // The first step runs later on the main looper, not inside this call.
        handler.post(blink);
    }

    public static void stop(Context context) {
        if (blink != null) {
            handler.removeCallbacks(blink);
            blink = null;
        }
        // A camera is looked up only when the torch is believed on; torchCamera may still return
        // null, and setTorch then just clears the flag.
        if (torchOn) {
            CameraManager cameras = context.getSystemService(CameraManager.class);
            setTorch(cameras, torchCamera(cameras), false);
        }
    }

    /**
     * Returns the first camera id whose characteristics report an available flash. It returns null
     * when no camera has one or when the camera service throws.
     */
    private static String torchCamera(CameraManager cameras) {
        try {
            for (String id : cameras.getCameraIdList()) {
                if (Boolean.TRUE.equals(cameras.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    return id;
                }
            }
        } catch (Exception unavailable) {
        }
        return null;
    }

    private static void setTorch(CameraManager cameras, String camera, boolean on) {
        // The flag is set before the call, so it follows the request even when the torch can't be
        // switched.
        torchOn = on;
        try {
            if (camera != null) {
                cameras.setTorchMode(camera, on);
            }
        } catch (Exception unavailable) {
        }
    }
}
