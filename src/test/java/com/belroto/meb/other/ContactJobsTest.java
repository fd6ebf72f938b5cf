package com.belroto.meb.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.main.MainActivity;
import com.belroto.meb.testing.AppStart;
import com.belroto.meb.testing.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The Contact tab's jobs, each from the start: somchai logs in and opens the Contact tab. */
@RunWith(StubServer.Runner.class)
public class ContactJobsTest {

    private AppStart app;

    @Before
    public void resetServer() {
        StubServer.reset();
    }

    @After
    public void leaveTheApp() {
        if (app != null) {
            app.finishAll();
        }
    }

    private void openContact() {
        app = AppStart.launch();
        app.answerPermissions(true);
        app.tap("id/mebLoginButton");
        app.type("id/usernameEditText", "somchai");
        app.type("id/passwordEditText", "reader123");
        app.tap("id/loginButton");
        for (int i = 0; i < 100 && !(app.activity() instanceof MainActivity); i++) {
            app.waitFor(100);
        }
        app.tap("id/overlayGuide");
        app.tap("id/navigation_contact");
        app.waitFor(2000);
    }

    @Test
    public void theNotificationsListShowsTheServersNotifications() {
        openContact();
        androidx.recyclerview.widget.RecyclerView rv = find((android.view.ViewGroup) app.activity().getWindow().getDecorView());
        System.out.println("DEBUG count " + rv.getAdapter().getItemCount() + " " + (rv.getAdapter().getItemCount() > 0 ? rv.getAdapter().getItemViewType(0) + " " + app.activity().getResources().getResourceEntryName(rv.getAdapter().getItemViewType(0)) : null));
        assertNotNull(app.find("ข่าวดีประจำสัปดาห์ #1"));
    }

    private static RecyclerView find(android.view.ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof RecyclerView && c.getParent() instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout) return (RecyclerView) c;
            if (c instanceof android.view.ViewGroup) { RecyclerView r = find((android.view.ViewGroup) c); if (r != null) return r; }
        }
        return null;
    }
}
