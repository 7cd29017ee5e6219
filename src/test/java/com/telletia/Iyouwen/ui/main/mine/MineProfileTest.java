/*
 * Covers the Mine tab's own profile: counters, each profile editor and its save, avatar and album
 * uploads from a device picture, background choice, and changing the phone number by SMS code.
 * Editors are opened from UserInfoActivity, filled by typing, and their results are handed back
 * with save or returnResult because Robolectric does not deliver activity results by itself.
 * Checks then read both the screen and the user's row in the server state. The device picture is a
 * copy of a served image placed in a temp directory, which is named through a system property.
 */
package com.telletia.Iyouwen.ui.main.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.State.Row;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.image.ImagePagerActivity;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.ui.main.mine.userinfo.*;
import com.yyx.beautifylib.ui.BLPhotoPickActivity;
import com.zaaach.citypicker.CityPickerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** B1-B6 of the Mine tab: own profile and counters, profile editors, avatar, photo album, background, phone. */
public class MineProfileTest extends MineTest {

 
    /**
     * Waiting for the seeded real name shows the profile load has finished before any editor is
     * opened.
     */
    UserInfoActivity userInfo() {
        MainActivity main = mine();
        click(main, R.id.mine_userinfo_layout);
        UserInfoActivity ui = next(UserInfoActivity.class);
        waitFor(() -> shows(ui, "王小明"));
        return ui;
    }



    /** Opens a one-line editor from a profile row, types the value and saves it. */
    static void editText(UserInfoActivity ui, int row, String value) {
        // Each one-line field shares this editor activity, so the row id alone decides which field
        // is edited.
        click(ui, row);
        SetUserInfoDataActivity e = next(SetUserInfoDataActivity.class);
        type(e, R.id.set_userinfo_content, value);
        save(ui, e);
    }



    /** Picks a city by searching for it in the city list. */
    static void pickCity(Activity parent, String city) {
        // Typing into every EditText filters the city list, so position 0 of each ListView is
        // expected to be the searched city.
        CityPickerActivity c = next(CityPickerActivity.class);
        List<View> views = new ArrayList<>();
        all(c.getWindow().getDecorView(), views);
        for (View x : views) if (x instanceof EditText) ((EditText) x).setText(city);
        for (View x : views) if (x instanceof ListView) ((ListView) x).performItemClick(x, 0, 0);
        // returnResult hands the picker's result to the editor that opened it.
        returnResult(parent, c);
    }

    @Test
    public void ownProfileAndCounters() {
        MainActivity main = mine();
        // This text is the seeded signature, which mine() also waits for.
        assertShows(main, "好好学习, 天天向上");
        String counts = ((TextView) main.findViewById(R.id.mine_text_dongtai)).getText() + "/"
                + ((TextView) main.findViewById(R.id.mine_text_guanzhu)).getText() + "/"
                + ((TextView) main.findViewById(R.id.mine_text_fensi)).getText();
        assertEquals("1/3/2", counts); // fans: 小红 and 李老师
        // The global flag is expected to be set to 1 after logging into this seeded account.
        assertEquals("1", com.telletia.Iyouwen.utils.Finals.isHavePasw);
    }

    @Test
    public void editTextFieldsSexSignatureBirthday() {
        UserInfoActivity ui = userInfo();
        editText(ui, R.id.userinfo_setnicheng, "李明");
        editText(ui, R.id.userinfo_setname, "明明");
        editText(ui, R.id.userinfo_setyouxiang, "ming@example.com");
        editText(ui, R.id.userinfo_setqq, "20002");
        click(ui, R.id.userinfo_setsex);
        SetUserInfoSexActivity sex = next(SetUserInfoSexActivity.class);
        click(sex, R.id.setuserinfo_sex_nv_lay);
        save(ui, sex);
        click(ui, R.id.userinfo_setqianming);
        SetUserInfoqianmingActivity sign = next(SetUserInfoqianmingActivity.class);
        type(sign, R.id.set_userinfo_qianming, "天天进步");
        save(ui, sign);
        click(ui, R.id.userinfo_setshengri_lay);
        // The three wheels are set in the order they appear: year, month, day.
        pickDate(2006, 4, 5);
        waitFor(() -> shows(ui, "2006-04-05"));
        for (String s : new String[]{"李明", "明明", "ming@example.com", "20002", "女", "天天进步"}) assertShows(ui, s);
        Row me = server.state().user(PHONE);
        // Every edit is persisted; picking the female option stores sex as 1.
        assertEquals("李明/明明/ming@example.com/20002/1/天天进步", me.s("nickname") + "/" + me.s("username") + "/" + me.s("email")
                + "/" + me.s("qqnumber") + "/" + me.s("sex") + "/" + me.s("usign"));
    }

    @Test
    public void editAreaSchoolWork() {
        UserInfoActivity ui = userInfo();
        click(ui, R.id.userinfo_setdiqu);
        SetUserInfoDiquActivity area = next(SetUserInfoDiquActivity.class);
        click(area, R.id.userinfo_diquxuanze);
        pickCity(area, "杭州");
        type(area, R.id.setInfo_edit_dizhi, "西湖区");
        save(ui, area);
        // The area is shown as the picked city and the typed district, joined by a space.
        assertShows(ui, "杭州市 西湖区");
        click(ui, R.id.userinfo_updataedu);
        SetUserInfoEduActivity edu = next(SetUserInfoEduActivity.class);
        type(edu, R.id.setuserinfo_xuanxiname, "高中");
        type(edu, R.id.setuserinfo_xuexiaoname, "第一中学");
        type(edu, R.id.setuserinfo_xuanxi, "理科");
        click(edu, R.id.ruxueshijain);
        pickDate(2020, 9, 1);
        save(ui, edu);
        waitFor(() -> shows(ui, "第一中学"));
        click(ui, R.id.userinfo_addwork);
        SetUserInfoWorkActivity work = next(SetUserInfoWorkActivity.class);
        type(work, R.id.set_userinfo_gongsiname, "星光公司");
        type(work, R.id.set_userinfo_zhiwei, "助理");
        click(work, R.id.set_userinfo_suozaidi);
        pickCity(work, "南京");
        click(work, R.id.setuserinfo_setworkkaishi);
        pickDate(2021, 7, 1);
        click(work, R.id.setuserinfo_setworkjiesu);
        pickDate(2022, 6, 30);
        save(ui, work);
        waitFor(() -> shows(ui, "星光公司"));
        // The work period is displayed as start and end dates joined by 至.
        for (String s : new String[]{"高中", "理科", "2020-09-01", "助理", "南京市", "2021-07-01至2022-06-30"}) assertShows(ui, s);
    }

    @Test
    public void editorRefusesEmptyField() {
        UserInfoActivity ui = userInfo();
        click(ui, R.id.userinfo_setqianming);
        SetUserInfoqianmingActivity sign = next(SetUserInfoqianmingActivity.class);
        // A signature of only spaces counts as empty.
        type(sign, R.id.set_userinfo_qianming, "   ");
        click(sign, R.id.set_userinfo_ok);
        assertEquals("请输入您的个性签名", ShadowToast.getTextOfLatestToast());
        // The editor stays open after the refusal, and the server keeps the old signature.
        assertFalse(sign.isFinishing());
        assertEquals("好好学习, 天天向上", server.state().user(PHONE).s("usign"));
    }

    /** A picture on the device (a copy of a served image) that the image picker lists; storage permission granted. */
    void devicePicture() throws Exception {
        // Storage permission is granted so the picker may list files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = Files.createTempDirectory("pictures").toFile();
        // The picture is a copy of the user's served head image, so an upload has real image
        // bytes.
        Files.copy(new File(server.state().files, "head/u1.png").toPath(), new File(dir, "me.png").toPath());
        System.setProperty("iyouwen.pictures", dir.getPath());
    }

    /** Picks the first image in the picker the screen opened and hands it back. */
    static void pickImage(Activity parent) {
        // Clicking position 0 of every ListView in the picker selects its first image.
        BLPhotoPickActivity picker = next(BLPhotoPickActivity.class);
        List<View> views = new ArrayList<>();
        all(picker.getWindow().getDecorView(), views);
        for (View x : views) if (x instanceof ListView) ((ListView) x).performItemClick(x, 0, 0);
        returnResult(parent, picker);
    }

    @Test
    public void changeAvatar() throws Exception {
        devicePicture();
        UserInfoActivity ui = userInfo();
        click(ui, R.id.userinfo_userpic);
        pickImage(ui);
        waitToast("修改成功");
        String head = server.state().user(PHONE).s("headimg");
        // An uploaded avatar is stored under img_appuser followed by the user's number, and the
        // file must exist in the server's file store.
        assertTrue(head, head.startsWith("img_appuser/20180001/"));
        assertTrue(new File(server.state().files, head).isFile());
    }

    @Test
    public void photoAlbumAddViewDeleteAndAvatarCell() throws Exception {
        devicePicture();
        MainActivity main = mine();
        click(main, R.id.iv_user_icon);
        MinePhotoAlbumActivity album = next(MinePhotoAlbumActivity.class);
        GridView grid = album.findViewById(R.id.photo_grid);
        // Three cells show for one stored photo: cell 0 adds a picture, cell 1 is the avatar, and
        // the photos follow.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        grid.performItemClick(grid, 0, 0);
        pickImage(album);
        waitFor(() -> grid.getAdapter().getCount() == 4);
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
        List<Row> photos = server.state().all("photos", "number", "20180001");
        assertEquals(2, photos.size());
        // The second photos row is the upload, and its file was saved.
        assertTrue(new File(server.state().files, photos.get(1).s("photourl")).isFile());

        grid.performItemClick(grid, 3, 3);
        ImagePagerActivity viewer = next(ImagePagerActivity.class);
        // The viewer counts photos only, so cell 3 shows as the second of two.
        assertShows(viewer, "2/2");

        click(album, R.id.photo_text_bianji);
        grid.performItemClick(grid, 3, 3);
        click(album, R.id.mine_photo_del);
        confirm();
        waitFor(() -> grid.getAdapter().getCount() == 3);
        // Deleting cell 3 leaves only the uploaded row, so cell 3 held the older photo.
        assertEquals(java.util.Collections.singletonList(photos.get(1)), server.state().all("photos", "number", "20180001"));
        // the second cell changes the avatar
        devicePicture();
        grid.performItemClick(grid, 1, 1);
        pickImage(album);
        // Both the avatar cell and the user's headimg must point to the new upload.
        waitFor(() -> String.valueOf(grid.getAdapter().getItem(1)).startsWith("img_appuser/20180001/")
                && server.state().user(PHONE).s("headimg").startsWith("img_appuser/20180001/"));
        assertEquals(server.state().user(PHONE).s("headimg"), grid.getAdapter().getItem(1));
    }

    @Test
    public void profileBackgroundList() {
        MainActivity main = mine();
        click(main, R.id.setBack);
        SetMyBackGround back = next(SetMyBackGround.class);
        GridView grid = back.findViewById(R.id.myBackGroundGridView);
        // The grid is expected to offer three backgrounds.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        grid.performItemClick(grid, 2, 2);
        ImagePagerActivity viewer = next(ImagePagerActivity.class);
        assertShows(viewer, "3/3");
        List<View> views = new ArrayList<>();
        all(viewer.getWindow().getDecorView(), views);
        for (View x : views) if (x instanceof TextView && ((TextView) x).getText().toString().equals("设为背景")) x.performClick();
        waitFor(viewer::isFinishing);
        // Choosing the third cell stores its image path as the user's background.
        assertEquals("back/bg3.png", server.state().user(PHONE).s("backimg"));
    }

    @Test
    public void changePhoneBySmsCode() {
        UserInfoActivity ui = userInfo();
        click(ui, R.id.userinfo_setphone);
        SetUserPhoneActivity step1 = next(SetUserPhoneActivity.class);
        // The current number is shown with its middle digits masked.
        assertShows(step1, "您的手机号为:138****0001");
        click(step1, R.id.setuserinfo_button_next);
        SetUserPhone2Activity step2 = next(SetUserPhone2Activity.class);
        type(step2, R.id.setuser_edit_phone, "13800000002");
        click(step2, R.id.setuser_text_getyangzhengma);
        // A number already bound to another account is refused before any code is sent.
        waitToast("该手机号已被绑定");
        type(step2, R.id.setuser_edit_phone, "13900000009");
        click(step2, R.id.setuser_text_getyangzhengma);
        // Once a code is sent, the button text turns into a seconds countdown.
        waitFor(() -> ((TextView) step2.findViewById(R.id.setuser_text_getyangzhengma)).getText().toString().endsWith("s"));
        // The code is read from the server state, where the sent code is recorded.
        type(step2, R.id.setuser_edit_yanzhengma, server.state().smsCode("13900000009"));
        click(step2, R.id.setuser_text_phone_ok);
        waitFor(step2::isFinishing);
        // The new number now belongs to user 1.
        assertEquals("1", server.state().user("13900000009").s("id"));
        // step 2's result reaches the profile (the system forwards it when step 1 asked so), which shows the number
        assertTrue((step2.getIntent().getFlags() & android.content.Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        // The result is delivered against step 1's intent, because step 1 started step 2 with
        // forwarding and the profile asked for step 1's result.
        shadowOf(ui).receiveResult(step1.getIntent(), shadowOf(step2).getResultCode(), shadowOf(step2).getResultIntent());
        assertShows(ui, "13900000009");
    }
}
