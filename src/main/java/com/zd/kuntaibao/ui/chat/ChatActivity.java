/*
 * One-to-one chat screen built on the WuKongIM SDK. initData reads the intent extras and builds
 * the channel id from accountId. It then registers a send callback and a new-message listener,
 * asks the SDK for the stored history, and registers a sync listener that fetches messages from
 * the app's own server through message_sync. Each callback appends messages to both list and
 * adapter and scrolls to the bottom; the send and new-message paths also reset the unread dot.
 * Text is sent from the keyboard's send action or the send button, always on channel type 1.
 * onDestroy removes the two listeners registered by key.
 */
package com.zd.kuntaibao.ui.chat;

import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.gson.Gson;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKMsg;
import com.xinbida.wukongim.interfaces.IGetOrSyncHistoryMsgBack;
import com.xinbida.wukongim.interfaces.INewMsgListener;
import com.xinbida.wukongim.interfaces.ISendMsgCallBackListener;
import com.xinbida.wukongim.interfaces.ISyncChannelMsgBack;
import com.xinbida.wukongim.interfaces.ISyncChannelMsgListener;
import com.xinbida.wukongim.msgmodel.WKTextContent;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.chat.model.ContentModel;
import com.zd.kuntaibao.ui.chat.model.MessageSyncModel;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChatActivity extends BaseActivity {
    /**
     * Built over list in init_adapter; each message callback adds new messages to both list and
     * this adapter.
     */
    private CommonRecyclerAdapter<WKMsg> adapter;
    @BindView(R.id.topLin)
    LinearLayout topLin;
    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.positionTxt)
    TextView positionTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.messageEt)
    EditText messageEt;
    List<WKMsg> list = new ArrayList<>();
    /**
     * The string form of the accountId extra; a missing extra gives the default 0, so channelId
     * becomes "0".
     */
    String channelId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Top padding equal to the status bar height keeps the header from sitting under the
        // status bar.
        topLin.setPadding(0, getStatusBarHeight(), 0, 0);
        titleTxt.setText(getIntent().getStringExtra("title1"));
        // For example, accountId 42 gives channelId "42", which is later matched against incoming
        // messages' channelID.
        channelId = getIntent().getIntExtra("accountId", 0) + "";
        LogUtils.v("channelId:" + channelId);
        LogUtils.v("orderSeq:" + getIntent().getLongExtra("orderSeq", 0));
        init_adapter();
        // Registered under the key "key", which onDestroy uses to remove it. The body runs through
        // runOnUiThread because it changes the adapter and the RecyclerView.
        WKIM.getInstance().getMsgManager().addOnSendMsgCallback("key", new ISendMsgCallBackListener() {
            @Override
            public void onInsertMsg(WKMsg wkMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.v(GsonUtil.GsonString(wkMsg));
                        list.add(wkMsg);
                        adapter.add(wkMsg);
                        adapter.notifyDataSetChanged();
                        // Scrolls to the last position (item count minus 1) so the newest message
                        // is visible.
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                        updateRedDot();
                    }
                });
            }
        });
        // Registered under "new". Only messages whose channelID equals this screen's channelId and
        // whose channel type is 1 are kept.
        WKIM.getInstance().getMsgManager().addOnNewMsgListener("new", new INewMsgListener() {
            @Override
            public void newMsg(List<WKMsg> list0) {
                List<WKMsg> list1 = new ArrayList<>();
                for (WKMsg m : list0) {
                    if (channelId.equals(m.channelID) && m.channelType == (byte) 1) {
                        list1.add(m);
                    }
                }
                // Returning early when nothing matched skips a redundant refresh and red-dot
                // update.
                if (list1.isEmpty()) {
                    return;
                }
                list.addAll(list1);
                adapter.addAll(list1);
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                updateRedDot();
            }
        });
        // The orderSeq extra, default 0, is passed in two places. The loaded messages are appended
        // after anything already in list.
        WKIM.getInstance().getMsgManager().getOrSyncHistoryMessages(channelId, (byte) 1, getIntent().getLongExtra("orderSeq", 0),
                true, 0, 100, getIntent().getLongExtra("orderSeq", 0), new IGetOrSyncHistoryMsgBack() {
                    @Override
                    public void onSyncing() {
                        LogUtils.v("222222222222222222222");
                    }

                    @Override
                    public void onResult(List<WKMsg> list1) {
                        LogUtils.v("1111111111111111");
                        LogUtils.v(GsonUtil.GsonString(list1));
                        list.addAll(list1);
                        adapter.addAll(list1);
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    }
                });
        // The SDK calls this when it needs channel messages from a server. The request is
        // forwarded to get_message_sync with the limit fixed at 5, whatever limit the SDK asked
        // for.
        WKIM.getInstance().getMsgManager().addOnSyncChannelMsgListener(new ISyncChannelMsgListener() {
            @Override
            public void syncChannelMsgs(String channelId, byte channelType, long startMessageSeq, long endMessageSeq, int limit, int pullMode, ISyncChannelMsgBack iSyncChannelMsgBack) {
                LogUtils.v(channelId);
                LogUtils.v(channelType + "channelType");
                LogUtils.v(startMessageSeq + "startMessageSeq");
                LogUtils.v(endMessageSeq + "startMessageSeq");
                get_message_sync(channelId, startMessageSeq, endMessageSeq, 5, pullMode, iSyncChannelMsgBack);
            }
        });
        updateRedDot();
    }

    /**
     * Shows a loading view, asks the server for the channel's messages in the sync range and hands
     * them back to the SDK. identity is fixed to "Recruiter".
     */
    public void get_message_sync(String groupNo, long start_message_seq, long end_message_seq, int limit, int pull_mode, ISyncChannelMsgBack iSyncChannelMsgBack) {
        showLoading(false);
        Map<String, Object> params = new HashMap<>();
        params.put("channelId", groupNo);
        params.put("startMessageSeq", start_message_seq);
        params.put("endMessageSeq", end_message_seq);
        params.put("limit", limit);
        params.put("pullMode", pull_mode);
        params.put("identity", "Recruiter");
        // The map becomes one JSON object, for example {"channelId":"42","limit":5,...}; HashMap
        // does not fix the key order.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        ApiRetrofit.getApiService().message_sync(body).compose(setThread())
                .subscribe(new SimpleObserver<MessageSyncModel>() {
                    @Override
                    public void onNext(MessageSyncModel model) {
                        dismissLoading();
                        List<WKMsg> msgs = new ArrayList<>();
                        // Code 0 is treated as success. Any other code goes to
                        // LandingoverdueUtil.verification, and msgs stays empty.
                        if (model.getCode() == 0) {
                            // Each message's payload is its content JSON in Base64.
                            for (MessageSyncModel.PayloadBean.MessagesBean m : model.getPayload().getMessages()) {
                                WKMsg msg = new WKMsg();
                                // Android's Base64.decode throws IllegalArgumentException on
                                // malformed input. Only content and fromUID are filled in; every
                                // other WKMsg field keeps its default.
                                msg.content = new String(Base64.decode(m.getPayload(), Base64.DEFAULT), StandardCharsets.UTF_8);
                                msg.fromUID = m.getFrom_uid();
                                msgs.add(msg);
                            }
                        } else {
                            LandingoverdueUtil.verification(model, ChatActivity.this, ChatActivity.this);
                        }
                        // onBack is called on both branches, so the SDK gets a reply, an empty
                        // list on a non-zero code.
                        iSyncChannelMsgBack.onBack(msgs);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        LandingoverdueUtil.verification(e);
                        // A failed request still answers the SDK, with an empty list.
                        iSyncChannelMsgBack.onBack(new ArrayList<>());
                    }
                });
    }

    /*更新上次阅读的位置*/
    void updateRedDot() {
        // Sets the unread count for this channel (type 1) to 0. It runs after setup and after each
        // inserted or new message.
        WKIM.getInstance().getConversationManager().updateRedDot(channelId, (byte) 1, 0);
    }

    void init_adapter() {
        // Each row sets both avatars and both message texts, then shows one side and hides the
        // other according to the sender.
        adapter = new CommonRecyclerAdapter<WKMsg>(ChatActivity.this, R.layout.item_chat, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, WKMsg item, int position) {
                // Constants.LIVEUSERMODEL must hold a logged-in user; a null avatar falls back to
                // the we_head drawable.
                if (Constants.LIVEUSERMODEL.getUser().getAvatar() != null) {
                    ImageUtil.setimg(ChatActivity.this, Constants.LIVEUSERMODEL.getUser().getAvatar(), (ImageView) helper.getView(R.id.right_headImg), 0);
                } else {
                    ImageUtil.setimg(ChatActivity.this, R.drawable.we_head, (ImageView) helper.getView(R.id.right_headImg), 0);
                }
                // The caller must pass an avatar extra; an empty string selects the default head
                // image.
                if (getIntent().getStringExtra("avatar").isEmpty()) {
                    ImageUtil.setimg(ChatActivity.this, R.drawable.we_head, (ImageView) helper.getView(R.id.left_headImg), 0);
                } else {
                    ImageUtil.setimg(ChatActivity.this, getIntent().getStringExtra("avatar"), (ImageView) helper.getView(R.id.left_headImg), 0);
                }
                // item.content must be JSON that maps to ContentModel; for server-synced messages
                // it is the decoded Base64 payload.
                ContentModel contentModel = GsonUtil.GsonToBean(item.content, ContentModel.class);
                helper.setText(R.id.right_messageTxt, contentModel.getContent());
                helper.setText(R.id.left_messageTxt, contentModel.getContent());
                // For example, user id 7 and fromUID "7" show the right-hand bubble; any other
                // sender shows the left one.
                if (item.fromUID.equals("" + Constants.LIVEUSERMODEL.getUser().getId())) {
                    helper.setVisible(R.id.rightLin, View.VISIBLE);
                    helper.setVisible(R.id.leftLin, View.GONE);
                } else {
                    helper.setVisible(R.id.leftLin, View.VISIBLE);
                    helper.setVisible(R.id.rightLin, View.GONE);
                }
            }
        };
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(ChatActivity.this));
        recyclerView.setAdapter(adapter);
        // The keyboard's send action does the same as the send button. It returns true to consume
        // that action and false for any other action.
        messageEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEND) {
                    // Empty text is not sent; text made only of spaces is.
                    if (!messageEt.getText().toString().isEmpty()) {
                        WKTextContent msgContent = new WKTextContent(messageEt.getText().toString());
                        WKIM.getInstance().getMsgManager().send(msgContent, new WKChannel(channelId, (byte) 1));
                        // Only the input is cleared here; the sent message reaches the list
                        // through the onInsertMsg callback.
                        messageEt.setText("");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the listeners registered under "new" and "key".
        WKIM.getInstance().getMsgManager().removeNewMsgListener("new");
        WKIM.getInstance().getMsgManager().removeSendMsgCallBack("key");
        super.onDestroy();
    }

    /**
     * The binding class wires these two ids to this method with debounced listeners.
     */
    @OnClick({R.id.returnImg, R.id.sendBt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.returnImg:
                finish();
                break;
            case R.id.sendBt:
                // The same empty-text check and send as the keyboard path, so both paths behave
                // the same.
                if (!messageEt.getText().toString().isEmpty()) {
                    WKTextContent msgContent = new WKTextContent(messageEt.getText().toString());
                    WKIM.getInstance().getMsgManager().send(msgContent, new WKChannel(channelId, (byte) 1));
                    messageEt.setText("");
                }
                break;
        }
    }
}
