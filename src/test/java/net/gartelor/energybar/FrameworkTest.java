/*
 * Checks the shared networking and dialog layer without any app screen. outcome feeds raw reply
 * bodies straight into a GMApiHandler and reports which callback ran. Parsed replies are
 * serialized the way an intent would carry them. A local AbsRequestClient subclass sends two
 * requests to the Backend to see which headers arrive, and the alert helper's confirm button is
 * clicked.
 */
package net.gartelor.energybar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.gm.lib.model.GMRequestModel;
import com.gm.lib.model.ResultModel;
import com.gm.lib.net.GMApiHandler;
import com.gm.lib.utils.GMAlertDialogUtil;
import com.gm.lib.utils.JsonUtil;
import com.gm.net.RequestType;
import com.gm.net.client.AbsRequestClient;
import com.gm.net.model.RequestModel;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import net.gartelor.energybar.entity.maindoor.MainPagerDoorShangMenList;
import net.gartelor.energybar.entity.personalcenter.GetSmsCodeResp;
import net.gartelor.energybar.entity.personalcenter.LoginEntityResp;
import net.gartelor.energybar.entity.personalcenter.myOder.MyorderResp;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The framework under every job: replies reaching their callbacks and intents, request headers, alert dialogs. */
public class FrameworkTest extends AppTestBase {

    /** Feeds a reply body to a handler that parses into ResultModel; answers which callback ran. */
    private static String outcome(String body) {
        // Stays null if neither callback runs, and the assert then shows null.
        final String[] outcome = new String[1];
        GMApiHandler<ResultModel> handler = new GMApiHandler<ResultModel>() {
            @Override
            public void onGMSuccess(ResultModel data) {
                outcome[0] = "success";
            }

            @Override
            public void onGMFail(ResultModel resultModel) {
                outcome[0] = "fail: " + resultModel.message;
            }
        };
        handler.gmRequestModel = new GMRequestModel();
        // Gives the handler the class to parse the body into, here ResultModel.
        handler.gmRequestModel.jsonCls = ResultModel.class;
        // The HTTP-level success is called directly with status 200, so only the code field in the
        // body decides between the two callbacks.
        handler.onSuccess(200, new Header[0], body.getBytes(StandardCharsets.UTF_8));
        return outcome[0];
    }

    @Test
    public void aReplyWhoseResultCodeMarksAFailureReachesOnGMFail() {
        assertEquals("success", outcome("{\"code\":1,\"message\":\"ok\"}"));
        // code 1 reaches onGMSuccess; code 0 reaches onGMFail with the message passed through.
        assertEquals("fail: 余额不足", outcome("{\"code\":0,\"message\":\"余额不足\"}"));
    }

    @Test
    public void parsedRepliesCanTravelInAnIntent() throws Exception {
        Gson gson = JsonUtil.getInstance().getGson();
        String message = "\"message\":{\"type\":\"success\",\"content\":\"ok\"}";
        // One reply of each type with nested objects filled in, so serialization reaches the
        // nested classes too.
        Object[] replies = {
                gson.fromJson("{\"data\":[{\"mechanicName\":\"王师傅\"}]}", MainPagerDoorShangMenList.class),
                gson.fromJson("{" + message + "}", LoginEntityResp.class),
                gson.fromJson("{" + message + "}", GetSmsCodeResp.class),
                gson.fromJson("{" + message + ",\"vdOrderList\":[{\"mechanic\":{}}]}", MyorderResp.class)};
        for (Object reply : replies) {
            // writeObject throws NotSerializableException if any reachable object's class is not
            // Serializable, which fails the test.
            new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(reply);
        }
    }

    @Test
    public void headersGoWithTheirOwnRequestOnly() throws Exception {
        class Sender extends AbsRequestClient {
            /**
             * A one-element array so the anonymous response handler can count replies.
             */
            final int[] answered = new int[1];

            void get(Header... headers) throws Exception {
                RequestModel model = new RequestModel();
                // The proxy set in startBackend carries this request to the Backend.
                model.url = "http://www.appserver.example/energyBar/interfaces/customer/getCustomerCarList.jhtml?";
                model.requestType = RequestType.GET;
                model.headers = headers;
                model.asyncHttpResponseHandler = new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] h, byte[] body) {
                        answered[0]++;
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] h, byte[] body, Throwable error) {
                        // A failure counts as an answer too, since only the headers the backend
                        // received are checked.
                        answered[0]++;
                    }
                };
                // Taken before sending, so the wait ends on this request's own reply.
                final int before = answered[0];
                request(model);
                waitUntil(() -> answered[0] > before);
            }
        }
        Sender sender = new Sender();
        sender.get(new BasicHeader("X-Order", "42"));
        assertEquals("42", backend.lastHeader("X-Order"));
        // Sent with no headers; if the client had kept the earlier ones, X-Order would still
        // arrive.
        sender.get();
        assertNull(backend.lastHeader("X-Order"));
    }

    @Test
    public void theConfirmButtonRunsTheCallersListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] confirmed = new boolean[1];
        // The listener runs only if the helper wires it to the positive button.
        GMAlertDialogUtil.showAlertDialog(activity, "删除订单？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmed[0] = true;
            }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any work the click posted run before the flag is read.
        ShadowLooper.idleMainLooper();
        assertTrue(confirmed[0]);
    }
}
