/*
 * Drives the feedback screen end to end. It starts the app signed out, taps the second row of the
 * Mine tab's list to open AnswerBackActivity, then submits three times and checks the toast after
 * each. A short phone number is refused first, then the empty content, and the full form is
 * finally accepted by the local server. tearDown detaches every window so late answers change
 * nothing.
 */
package com.sq.tool.dubbing.moudle.ui.activity.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.databinding.FragmentMineBinding;
import com.sq.tool.dubbing.databinding.SqActivityFeedBackBinding;
import com.sq.tool.dubbing.moudle.ui.activity.login.LoginSteps;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback, opened from the Mine tab's menu (row 1). */
@RunWith(RobolectricTestRunner.class)
public class AnswerBackActivityTest {

    @After
    public void tearDown() {
        LoginSteps.closeApp();
    }

    @Test
    public void feedbackChecksPhoneAndContentThenReachesTheServer() throws Exception {
        MainCenterActivity main = LoginSteps.startApp();
        FragmentMineBinding mine = LoginSteps.mine(main);
        // The list is measured and laid out by hand so that its rows exist as child views before
        // getChildAt(1) is read.
        mine.recyclerView.measure(1080, 2160);
        mine.recyclerView.layout(0, 0, 1080, 2160);
        mine.recyclerView.getChildAt(1).performClick();
        AnswerBackActivity feedback = AppHost.start(AppHost.nextStarted());
        SqActivityFeedBackBinding b = LoginSteps.bindingOf(feedback);

        // A 7-digit number fails the phone check even though the content is still empty, so the
        // phone is checked first.
        b.phone.setText("1381111");
        b.email.setText("user@example.cn");
        send(feedback);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        b.phone.setText("13811110007");
        send(feedback);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        b.content.setText("希望增加更多发音人");
        send(feedback);
        // Success needs a round trip to the server, so the toast is polled for up to 5 s rather
        // than read at once.
        assertTrue(AppHost.waitFor(() -> "反馈提交成功，感谢您的建议".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    private static void send(AnswerBackActivity feedback) {
        LoginSteps.withText(feedback, "提交").performClick();
        // 600 ms after each tap lets that submission's toast become the latest one before the
        // caller asserts on it.
        AppHost.idle(600);
    }
}
