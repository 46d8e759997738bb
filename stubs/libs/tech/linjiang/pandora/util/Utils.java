// Stand-in for Pandora's tech.linjiang.pandora.util.Utils (whataa/pandora, not served): its toast helper.
package tech.linjiang.pandora.util;

import android.app.Application;
import android.widget.Toast;

public final class Utils {

    public static void toast(String msg) {
        // Pandora keeps the application it was started in; the running application is the same one.
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
    }
}
