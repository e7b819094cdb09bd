/*
 * Drives the router helpers from a real activity and inspects the intent each one starts. Every
 * case builds a fresh activity with screen(), calls one helper, and reads the next started intent
 * through opened(), which also requires the target to be the web view activity. The checks cover
 * how the url, the app id, the app object and extra query values land in the intent's extras.
 */
package cn.alnora.cloud.commonsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import cn.alnora.cloud.commonsdk.entity.AppApplication;
import cn.alnora.cloud.commonsdk.entity.CourseInfo;
import cn.alnora.cloud.commonsdk.mvvm.view.activity.CommWebViewActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The router helpers open the web view (route wbv/web_view) with the url or the app. */
@RunWith(RobolectricTestRunner.class)
public class CommRouterUtilsTest {

    /**
     * Takes the next intent the activity started and fails unless its component is
     * CommWebViewActivity. It throws a NullPointerException if nothing was started.
     */
    private static Intent opened(AppCompatActivity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(CommWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A fresh, fully set-up activity per case keeps each case's started-activity queue separate.
     */
    private static AppCompatActivity screen() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void urlAppAndCourseOpenTheWebView() {
        AppCompatActivity activity = screen();
        // The map entry is appended to the url as a query parameter. The id string lands in
        // extra_data_2, and an int extra of 10 is expected in extra_data_1.
        CommRouterUtils.toAppMain(activity, "https://h5.example/app", "1001", Collections.singletonMap("bookId", "b1"), null);
        Intent intent = opened(activity);
        assertEquals("https://h5.example/app?bookId=b1", intent.getStringExtra("webview_url"));
        assertEquals("1001", intent.getStringExtra("extra_data_2"));
        assertEquals(10, intent.getIntExtra("extra_data_1", 0));

        activity = screen();
        AppApplication app = new AppApplication();
        app.title = "Words";
        app.localPath = "file:///android_asset/words/index.html";
        CommRouterUtils.toAppMain(activity, app);
        // The app object travels as a Serializable extra and is compared by its localPath.
        assertEquals(app.localPath, ((AppApplication) opened(activity).getSerializableExtra("webview_app")).localPath);

        activity = screen();
        CourseInfo course = new CourseInfo();
        course.id = 7;
        course.classId = "c2";
        course.url = "https://h5.example/course";
        // The course id, the class id and the passed book id become query parameters of the course
        // url, while its path is kept.
        CommRouterUtils.toAppCmgtDetail(activity, course, "b9");
        Uri page = Uri.parse(opened(activity).getStringExtra("webview_url"));
        assertEquals("/course", page.getPath());
        // Joining the three parameters with spaces checks them in one assertion: 7 comes from
        // course.id, c2 from course.classId, and b9 from the third argument.
        assertEquals("7 c2 b9", page.getQueryParameter("courseId") + " " + page.getQueryParameter("classId")
                + " " + page.getQueryParameter("bookId"));
    }
}
