/*
 * Holds a panel URL; loading the class runs checkPkg, which exits the process if looking up the
 * class by its space-stripped name throws.
 */
package com;

public class R3almUrl {

    public static String _panelUrl = "https://panel.example/superclone/xc910/api/ottrun/";

    static {
        checkPkg();
    }

    public static void checkPkg() {
        try {
            Class.forName("c o m . R 3 a l m U r l ".replace(" ", ""));
        } catch (Exception e) {
            System.exit(0);
        }
    }
}
