/*
 * Looks up resource IDs by name at runtime in the host app's package. Layout, style and view IDs
 * come from Resources.getIdentifier, which returns 0 for an unknown name. getResourceId and
 * getStyleableArray instead use reflection on the generated R class's nested classes, which lets
 * getStyleableArray return int[] styleables that getIdentifier cannot give.
 */
package com.sylerix.sdk;

import android.content.Context;

public final class ResourceUtil {
    public static int getLayoutId(Context context, String layoutName) {
        return context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
    }

    public static int getResourceId(Context context, String type, String name) {
        int id = 0;
        String packageString = context.getPackageName();
        try {
            Class[] innerClasses = Class.forName(packageString + ".R").getClasses();
            Class rClass = null;
            for (Class innerClass : innerClasses) {
                // Nested class names look like "pkg.R$drawable". Splitting on "$" and taking index
                // 1 gives "drawable", which is compared with type.
                if (innerClass.getName().split("\\$")[1].equals(type)) {
                    rClass = innerClass;
                    break;
                }
            }
            if (rClass != null) {
                // The field is static, so the object argument is ignored. If the R class, the type
                // or the field is missing, the error is printed and 0 is returned.
                id = rClass.getField(name).getInt(rClass);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return id;
    }

    public static int getStyleId(Context context, String styleName) {
        return context.getResources().getIdentifier(styleName, "style", context.getPackageName());
    }

    public static int[] getStyleableArray(Context context, String type, String name) {
        Class rClass = null;
        String packageString = context.getPackageName();
        try {
            Class[] innerClasses = Class.forName(packageString + ".R").getClasses();
            int length = innerClasses.length;
            for (int i = 0; i < length; i++) {
                // Same type match as getResourceId: "pkg.R$styleable" yields "styleable".
                if (innerClasses[i].getName().split("\\$")[1].equals(type)) {
                    rClass = innerClasses[i];
                    break;
                }
            }
            // A field is returned only when it exists, is non-null and is an array, as for a
            // styleable such as R.styleable.Foo. Otherwise the method falls through to return
            // null. The cast assumes an int array.
            if (rClass != null && rClass.getField(name).get(rClass) != null && rClass.getField(name).get(rClass).getClass().isArray()) {
                return (int[]) rClass.getField(name).get(rClass);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getViewId(Context context, String idName) {
        return context.getResources().getIdentifier(idName, "id", context.getPackageName());
    }
}
