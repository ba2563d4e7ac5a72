// Stand-in for xUtils 2 (not served): fills @ViewInject fields of a handler, its superclasses included.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    public static void inject(Object handler, View view) {
        // Only @ViewInject fields are filled; xUtils also binds event annotations such as
        // @OnClick.
        for (Class<?> c = handler.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) continue;
                View found = view.findViewById(inject.value());
                // Ids missing from this view leave the field as it is, as xUtils does.
                if (found == null) continue;
                try {
                    field.setAccessible(true);
                    field.set(handler, found);
                } catch (Exception e) {
                    // xUtils logs a field it cannot set and goes on with the others.
                    Log.e("ViewUtils", field.toString(), e);
                }
            }
        }
    }
}
