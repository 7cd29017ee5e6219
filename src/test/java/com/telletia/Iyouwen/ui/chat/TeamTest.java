/*
 * Tests group chat, group info, membership and the knowledge base against the in-process IM cloud
 * and the backend's state tables. Membership is checked through member, which asks the cloud for a
 * team's members and idles the main looper so the callback has run before reading the result.
 * ownerInfo takes the owner through the consultant tab to the info screen of the parents' group,
 * and stores both the main screen and the group chat for tests that use them later. apply and
 * ownerSystemMessages are the two halves of the join-request flow: the applicant's request must be
 * made first, then the owner's system messages show it to accept or reject.
 */
package com.telletia.Iyouwen.ui.chat;

import static com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.Team;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.GridView;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.chat.chat.ChatActivity;
import com.telletia.Iyouwen.ui.chat.chat.ChatRoomTeamInfoActivity;
import com.telletia.Iyouwen.ui.chat.chat.InvitedUserActivity;
import com.telletia.Iyouwen.ui.chat.chat.QunGuanliActivity;
import com.telletia.Iyouwen.ui.chat.chat.SetQunJianjieActivity;
import com.telletia.Iyouwen.ui.chat.chat.SetQunName;
import com.telletia.Iyouwen.ui.chat.repository.RepositoryActivity;
import com.telletia.Iyouwen.ui.chat.repository.RepositorySetActivity;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.ui.main.mine.CustomerServiceActivity;
import com.yyx.beautifylib.ui.BLPhotoPickActivity;

import backend.State.Row;
import nimcloud.ImCloud;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Team chat and groups: C1 for a team, C11-C15. 小明 is a member of 初二数学交流群 (李老师's); 王爸爸 owns 家长交流群. */
public class TeamTest extends ChatBase {
    /**
     * MATH and PARENTS are team ids; DAD is the phone number of the parents' group owner.
     */
    static final String MATH = "100001", PARENTS = "100003", DAD = "13800000003";

    String tidOf(String name) {
        // Looks up the backend's groups table by group name and returns the row's tid.
        return server.state().find("groups", "tname", name).s("tid");
    }

    static boolean member(String tid, String accid) {
        List<String> in = new ArrayList<>();
        // The callback adds every member's account; a null list leaves in empty, so member returns
        // false.
        ImCloud.get().teamMembers(tid).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> members, Throwable e) {
                if (members != null) for (TeamMember m : members) in.add(m.getAccount());
            }
        });
        // in is read only after idle(), so a result posted to the main looper has been collected
        // first.
        shadowOf(Looper.getMainLooper()).idle();
        return in.contains(accid);
    }

    @Test
    public void c1TeamChatShowsSendersAndReachesMembers() {
        // Confirms the backend maps the group name to MATH, the id every cloud call below uses.
        assertEquals(MATH, tidOf("初二数学交流群"));
        ImCloud.get().sendTextMessage("t1001", MATH, true, "今晚讲函数");
        MainActivity main = loggedIn(PHONE);
        ChatActivity chat = openChat(main, "初二数学交流群");
        waitShows(chat, "今晚讲函数");
        String s = text(chat);
        // The join notice comes before the teacher's message, and in a team each message shows its
        // sender's name above the text.
        assertTrue(s, s.indexOf("小明加入了该群~") < s.indexOf("李老师\n今晚讲函数"));
        type(chat, R.id.chatSendTextEditText, "收到");
        click(chat, R.id.chatSendTextButton);
        waitShows(chat, "小明\n收到");
        // Read from another member's history, so it shows the message was delivered to the team.
        assertEquals("收到", last("20180002", MATH, Team).getContent());
        ImCloud.get().sendTextMessage("20180002", MATH, true, "我也来");
        waitShows(chat, "小红\n我也来");
        IMMessage a = new IMMessage(MATH, Team, MsgTypeEnum.text, "t1001"), b = new IMMessage(MATH, Team, MsgTypeEnum.text, "20180002");
        a.setContent("先看例题");
        b.setContent("好的");
        // Fires two messages in one batch, each converted with viewFor for the logged-in account;
        // the second must be shown too, so the chat handles the whole batch and not only its first
        // item.
        ImCloud.get().receiveMessage.fire(Arrays.asList(a.viewFor("20180001"), b.viewFor("20180001")));
        waitShows(chat, "小红\n好的");
    }

    @Test
    public void c11MemberSeesInfoMembersMutesAndQuits() {
        MainActivity main = loggedIn(PHONE);
        ChatActivity chat = openChat(main, "初二数学交流群");
        click(chat, R.id.chatTeamInfoImage);
        ChatRoomInfoActivity info = next(ChatRoomInfoActivity.class);
        waitShows(info, "李老师的数学答疑群");
        waitShows(info, "小红");
        // The info screen shows the member count, 3 for this group.
        assertTrue(text(info).contains("3人"));
        click(info, R.id.qunChengyuanLay);
        QunAllStudentActivity all = next(QunAllStudentActivity.class);
        waitShows(all, "李老师");
        waitShows(all, "小红");
        click(info, R.id.Qunxiaoxidaqao);
        // The mute switch sets the team's mute flag in the cloud.
        assertTrue(ImCloud.get().team(MATH).mute());
        click(info, R.id.jiesanqunText);
        tapInDialog(R.id.exitOk);
        // Confirming leaves the group: the account drops out of the members, both the chat and
        // info screens finish, and the conversation leaves the main list.
        waitFor(() -> !member(MATH, "20180001"));
        waitFor(chat::isFinishing);
        assertTrue(info.isFinishing());
        waitFor(() -> !text(main).contains("初二数学交流群"));
    }

    /**
     * Set by ownerInfo; teamChat is kept because a later test clicks a button on the chat screen.
     */
    MainActivity dad;
    ChatActivity teamChat;

    ChatRoomTeamInfoActivity ownerInfo() {
        dad = loggedIn(DAD);
        dad.findViewById(R.id.rb_consultant).performClick();
        waitShows(dad, "我的小组");
        tap(dad, "我的小组");
        tap(dad, "家长交流群");
        teamChat = next(ChatActivity.class);
        click(teamChat, R.id.chatTeamInfoImage);
        ChatRoomTeamInfoActivity info = next(ChatRoomTeamInfoActivity.class);
        // Waiting for the group intro ensures the info screen has loaded before any test clicks on
        // it.
        waitShows(info, "家长们的交流天地");
        return info;
    }

    @Test
    public void c12OwnerInvitesAndRemovesMembers() {
        // Adds a follow from userid 3 to teacherid 1, so the invite screen has a teacher to offer.
        server.state().add("followsT", new Row().with("userid", "3").with("teacherid", "1"));
        ChatRoomTeamInfoActivity info = ownerInfo();
        GridView grid = info.findViewById(R.id.chatroom_userPics);
        // A count of 2 means the grid has loaded; the item at position 1 opens the invite screen.
        waitFor(() -> grid.getCount() == 2);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        InvitedUserActivity invite = next(InvitedUserActivity.class);
        waitShows(invite, "李老师");
        tap(invite, "李老师");
        click(invite, R.id.yaoqing);
        waitFor(() -> member(PARENTS, "t1001"));
        click(info, R.id.qunChengyuanLay);
        QunGuanliActivity manage = next(QunGuanliActivity.class);
        waitShows(manage, "李老师");
        tap(manage, "李老师");
        click(manage, R.id.delUsers);
        waitFor(() -> !member(PARENTS, "t1001"));
        // Removal affects only the teacher; the owner's account stays a member.
        assertTrue(member(PARENTS, "20180003"));
    }

    @Test
    public void c12OwnerRenamesEditsIntroAndIcon() throws Exception {
        ChatRoomTeamInfoActivity info = ownerInfo();
        click(info, R.id.QunNameLay);
        SetQunName name = next(SetQunName.class);
        click(name, R.id.set_userinfo_ok);
        // An empty group name is refused with a toast before anything is sent.
        assertEquals("请输入群昵称~", ShadowToast.getTextOfLatestToast());
        type(name, R.id.set_userinfo_content, "家长之家");
        click(name, R.id.set_userinfo_ok);
        returnResult(info, name);
        waitShows(info, "家长之家");
        assertEquals("家长之家", ImCloud.get().team(PARENTS).getName());
        // The new name must reach both the cloud team and the backend's groups row.
        assertEquals("家长之家", server.state().find("groups", "tid", PARENTS).s("tname"));

        click(info, R.id.QunJianjie);
        SetQunJianjieActivity intro = next(SetQunJianjieActivity.class);
        type(intro, R.id.setQunjianjieEdit, "每周五交流");
        click(intro, R.id.setQunjianjieOk);
        returnResult(info, intro);
        waitShows(info, "每周五交流");
        assertEquals("每周五交流", ImCloud.get().team(PARENTS).getIntroduce());

        // A unique folder holding one 8x8 PNG; iyouwen.pictures points at it before the picker
        // opens, so family.png is the file to pick.
        File dir = new File(System.getProperty("java.io.tmpdir"), "pics" + System.nanoTime());
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "family.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("iyouwen.pictures", dir.getPath());
        // The storage permission is granted first so the picker can open.
        shadowOf(info.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        click(info, R.id.QunIcon);
        BLPhotoPickActivity pick = next(BLPhotoPickActivity.class);
        tap(pick, "family.png");
        returnResult(info, pick);
        // The upload finishes asynchronously; the backend key must start with the owner's account
        // folder, and the same key must be set as the team icon in the cloud.
        waitFor(() -> server.state().find("groups", "tid", PARENTS).s("icon").startsWith("img_appuser/20180003/"));
        String key = server.state().find("groups", "tid", PARENTS).s("icon");
        assertEquals(key, ImCloud.get().team(PARENTS).getIcon());
        // The uploaded file must exist under the iyouwen.files folder at that key.
        assertTrue(new File(System.getProperty("iyouwen.files"), key).isFile());
    }

    @Test
    public void c12OwnerSetsVerificationMutesAndDismisses() {
        ChatRoomTeamInfoActivity info = ownerInfo();
        click(teamChat, R.id.chat_more_zsk);
        // This group has no knowledge base, so its button only shows a toast.
        assertEquals("此群暂无知识库", ShadowToast.getTextOfLatestToast());
        click(info, R.id.QunShenghe);
        // The verification switch sets the team's join mode to Free.
        waitFor(() -> ImCloud.get().team(PARENTS).getVerifyType() == VerifyTypeEnum.Free);
        click(info, R.id.Qunxiaoxidaqao);
        waitFor(() -> ImCloud.get().team(PARENTS).mute());
        click(info, R.id.jiesanqunText);
        tapInDialog(R.id.exitOk);
        // Dismissing returns to the main screen and deletes the team from both the cloud and the
        // backend.
        next(MainActivity.class);
        assertNull(ImCloud.get().team(PARENTS));
        assertNull(server.state().find("groups", "tid", PARENTS));
    }

    /**
     * Applies to join the parents' group from the find tab; the toast confirms the request, and
     * the account must still not be a member until the owner decides.
     */
    void apply() {
        MainActivity main = loggedIn(PHONE);
        main.findViewById(R.id.rb_find).performClick();
        waitShows(main, "家长交流群");
        tap(main, "家长交流群");
        ChatRoomAddActivity add = next(ChatRoomAddActivity.class);
        waitShows(add, "家长们的交流天地");
        click(add, R.id.chatroom_add);
        assertEquals("申请成功,等待群主同意~~~", ShadowToast.getTextOfLatestToast());
        assertFalse(member(PARENTS, "20180001"));
    }

    /**
     * The owner's main screen shows one unread system message, which lists the request with the
     * applicant's name.
     */
    SystemMessagwActivity ownerSystemMessages() {
        dad = loggedIn(DAD);
        waitShows(dad, "系统消息\n1");
        tap(dad, "系统消息");
        SystemMessagwActivity sys = next(SystemMessagwActivity.class);
        waitShows(sys, "申请加入    家长交流群");
        waitShows(sys, "小明");
        return sys;
    }

    @Test
    public void c13c14ApplyToJoinAndOwnerPasses() {
        apply();
        SystemMessagwActivity sys = ownerSystemMessages();
        tap(sys, "同意");
        // Accepting adds the applicant to the team and relabels the entry as passed.
        waitFor(() -> member(PARENTS, "20180001"));
        waitShows(sys, "已通过");
    }

    @Test
    public void c14OwnerRejects() {
        apply();
        SystemMessagwActivity sys = ownerSystemMessages();
        // Rejecting relabels the entry and leaves the applicant out of the team.
        tap(sys, "拒绝");
        waitShows(sys, "已拒绝");
        assertFalse(member(PARENTS, "20180001"));
    }

    @Test
    public void c15KnowledgeBaseTagsSearchDetailAndClearHistory() {
        MainActivity main = loggedIn(PHONE);
        ChatActivity chat = openChat(main, "初二数学交流群");
        click(chat, R.id.chat_more_zsk);
        RepositoryActivity kb = next(RepositoryActivity.class);
        waitShows(kb, "方程");
        // Searching for a part of a word offers matching tags in the second tag layout; tapping
        // one lists its entries.
        type(kb, R.id.sousuoEdit, "函");
        click(kb, R.id.sousuoText);
        tap(kb.findViewById(R.id.mFlexboxLayout02), "函数");
        waitShows(kb, "一次函数 y=kx+b");
        // moreLay shows the full tag layout so a second tag can be chosen.
        click(kb, R.id.moreLay);
        tap(kb.findViewById(R.id.mFlexboxLayout), "方程");
        waitShows(kb, "一元二次方程求根公式");
        tap(kb, "一元二次方程求根公式");
        CustomerServiceActivity page = next(CustomerServiceActivity.class);
        // An entry opens the web page for its id, 2 here.
        assertTrue(page.getIntent().getStringExtra("url").endsWith("wapdispatch/kdetail.html?id=2"));
        // Two records are stored for the team after the two tag choices, and clearing the history
        // empties them as well as the shown entries.
        assertEquals(2, server.state().all("keywordrecords", "tid", MATH).size());
        click(kb, R.id.repositorySet);
        RepositorySetActivity set = next(RepositorySetActivity.class);
        click(set, R.id.cleanZhishiKu);
        returnResult(kb, set);
        waitFor(() -> !text(kb).contains("一元二次方程求根公式"));
        assertTrue(server.state().all("keywordrecords", "tid", MATH).isEmpty());
    }
}
