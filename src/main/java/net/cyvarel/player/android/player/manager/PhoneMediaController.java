/*
 * Holds a lazily made single PhoneMediaController and a static callback through which a finished
 * song load hands over its list of collections.
 */
package net.cyvarel.player.android.player.manager;

import java.util.ArrayList;

import net.selsavia.backend.AlphaCollection;

@SuppressWarnings("ALL")
public class PhoneMediaController {
    private volatile static PhoneMediaController Instance = null;

    public static PhoneMediaController getInstance() {
        PhoneMediaController localInstance = Instance;
        if (localInstance == null) {
            // Locks on MediaController.class, the same lock MediaController.getInstance uses, so
            // the two singletons are never created at the same time.
            synchronized (MediaController.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new PhoneMediaController();
                }
            }
        }
        return localInstance;
    }

    public interface PhoneMediaControlINterface {
        void loadSongsComplete(ArrayList<AlphaCollection> alphaCollections);
    }

    /**
     * Static, so one listener serves the whole process, and setting a new one replaces the old.
     */
    public static PhoneMediaControlINterface phonemediacontrolinterface;

    public static PhoneMediaControlINterface getPhonemediacontrolinterface() {
        return phonemediacontrolinterface;
    }

    public static void setPhonemediacontrolinterface(PhoneMediaControlINterface phonemediacontrolinterface) {
        PhoneMediaController.phonemediacontrolinterface = phonemediacontrolinterface;
    }

}
