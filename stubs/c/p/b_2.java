/*
 * Stand-in for a library's Application base class, under the shrunk name that Global extends.
 * It adds nothing to Application.
 */
package c.p;

import android.app.Application;

public class b_2 extends Application {
}
