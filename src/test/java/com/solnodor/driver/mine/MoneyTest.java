/*
 * Tests bank cards, withdrawal and withdrawal records for a logged-in driver, setting up state
 * directly in the stub server's `State` objects. `richDriver` gives the driver a balance of 100
 * and two cards. `putForward` opens the withdrawal screen and waits until its balance label
 * matches. `pickCard` opens the card popup and taps a row, using `shownView` to find the popup's
 * list among all windows.
 */
package com.solnodor.driver.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnodor.driver.AppTestBase;
import com.solnodor.driver.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.server.State;

/** Bank cards, withdrawal and its records. */
public class MoneyTest extends AppTestBase {

    /**
     * Builds a server-side card; the holder name is the same for every card.
     */
    private static State.Card card(String id, String bank, String nums) {
        State.Card card = new State.Card();
        card.id = id;
        card.bank_user_name = "张伟";
        card.bank_name = bank;
        card.card_nums = nums;
        return card;
    }

    /** The driver has money and two cards (test data, as the server would hold them). */
    private static State.Driver richDriver() {
        // Changes the live server record, so later edits to the returned driver, such as removing
        // a card, affect what the server answers.
        State.Driver me = server.driver(MOBILE);
        me.balance = 100;
        me.cards.add(card("201", "工商银行", "6222000011112222"));
        me.cards.add(card("202", "建设银行", "6217000033334444"));
        return me;
    }

    /**
     * Needs the row's view holder to exist, so callers wait until
     * `findViewHolderForAdapterPosition` is non-null.
     */
    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static Activity editCard(int type) {
        return Robolectric.buildActivity(EditBankCardActivity.class,
                new Intent(context(), EditBankCardActivity.class).putExtra("type", type)).setup().get();
    }

    private static Activity putForward(String balance) {
        Activity screen = Robolectric.buildActivity(PutForwardActivity.class).setup().get();
        // The balance is shown with two decimals: a balance of 100 reads "100.00".
        waitUntil("balance", () -> balance.equals(text(screen, R.id.tv_money)));
        return screen;
    }

    @Test
    public void bankCardsListAddAndEdit() {
        loginAsDriver();
        ActivityController<BankCardListActivity> controller = Robolectric.buildActivity(BankCardListActivity.class).setup();
        BankCardListActivity list = controller.get();
        RecyclerView cards = list.findViewById(R.id.rlv_bank_card);
        // A fresh driver has no cards, so the empty view must show.
        waitUntil("empty list", () -> list.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);

        click(list, R.id.tb_right_text);
        Activity add = openNext();
        assertEquals("添加银行卡", text(add, R.id.tb_center_text));
        type(add, R.id.et_card_name, "张伟");
        type(add, R.id.tv_bank_name, "工商银行");
        type(add, R.id.et_card_num, "6222000011112222");
        click(add, R.id.tv_submit);
        waitUntil("added", add::isFinishing);
        // Pausing and resuming the list screen makes it show the card just added.
        controller.pause().resume();
        waitUntil("list shows the card", () -> rows(cards) == 1);
        // The label is the bank plus the last four digits: 6222000011112222 shows as 工商银行(2222).
        assertEquals("工商银行(2222)", row(cards, 0, R.id.tv_bank_card_name));

        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity edit = openNext();
        assertEquals("编辑银行卡", text(edit, R.id.tb_center_text));
        assertEquals("6222000011112222", text(edit, R.id.et_card_num));
        type(edit, R.id.tv_bank_name, "建设银行");
        type(edit, R.id.et_card_num, "6217000033334444");
        click(edit, R.id.tv_submit);
        waitUntil("edited", edit::isFinishing);
        // Editing replaces the card; the server still holds exactly one.
        assertEquals(1, server.driver(MOBILE).cards.size());
        controller.pause().resume();
        waitUntil("list shows the change", () -> "建设银行(4444)".equals(row(cards, 0, R.id.tv_bank_card_name)));
    }

    @Test
    public void cardWithoutNameBankOrNumberIsRefused() {
        loginAsDriver();
        // Each case leaves one field blank; the fourth element is the toast expected for it.
        String[][] cases = {{"", "工商银行", "6222", "请输入姓名"}, {"张伟", "", "6222", "请输入银行"}, {"张伟", "工商银行", "", "请输入卡号"}};
        for (String[] c : cases) {
            Activity add = editCard(0);
            type(add, R.id.et_card_name, c[0]);
            type(add, R.id.tv_bank_name, c[1]);
            type(add, R.id.et_card_num, c[2]);
            click(add, R.id.tv_submit);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            assertTrue(!add.isFinishing());
        }
        // The condition is already true, so the wait only lets pending work run before checking
        // that no card reached the server.
        waitUntil("requests", () -> true);
        assertTrue(server.driver(MOBILE).cards.isEmpty());
    }

    @Test
    public void withdrawalToAPickedCardShowsInRecords() {
        loginAsDriver();
        State.Driver me = richDriver();
        Activity screen = putForward("100.00");
        // The first card is picked by default. Its 16 digits show as the first four, six stars and
        // the last four.
        assertEquals("工商银行6222******2222", text(screen, R.id.tv_bank_card));

        pickCard(screen, 1);
        assertEquals("建设银行6217******4444", text(screen, R.id.tv_bank_card));
        // Now the server knows only the picked card, so the request passes only with its id.
        me.cards.remove(0);

        type(screen, R.id.et_take_money, "30");
        click(screen, R.id.tv_put_forward);
        // The server takes 30 from 100, leaving 70.
        waitUntil("requested", () -> "提现申请已提交，请等待打款".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(70, me.balance, 0.001);
        waitUntil("balance reduced", () -> "70.00".equals(text(screen, R.id.tv_money)));
        // After a successful request, the records screen opens with the new entry marked 审核中.
        Activity records = openNext();
        assertTrue(records instanceof PutForwardRecordListActivity);
        RecyclerView list = records.findViewById(R.id.rlv_bank_card);
        waitUntil("record", () -> rows(list) == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("30.00", row(list, 0, R.id.tv_money));
        assertEquals("审核中", row(list, 0, R.id.tv_order_status));
    }

    @Test
    public void withdrawalRefusalsAndShortCardNumber() {
        loginAsDriver();
        // With no card and no balance, the card label prompts to add one and submitting is refused
        // with a toast.
        Activity noCard = putForward("0.00");
        assertEquals("请添加银行卡", text(noCard, R.id.tv_bank_card));
        type(noCard, R.id.et_take_money, "10");
        click(noCard, R.id.tv_put_forward);
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());

        State.Driver me = richDriver();
        Activity empty = putForward("100.00");
        // With a card but no amount, submitting asks for an amount.
        click(empty, R.id.tv_put_forward);
        assertEquals("请填写提现金额", ShadowToast.getTextOfLatestToast());

        Activity tooMuch = putForward("100.00");
        // 100.01 exceeds the balance of 100, so the balance and the withdrawal list stay
        // unchanged.
        type(tooMuch, R.id.et_take_money, "100.01");
        click(tooMuch, R.id.tv_put_forward);
        waitUntil("refusal", () -> "提现金额超出可提现余额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, me.balance, 0.001);
        assertTrue(me.withdrawals.isEmpty());

        // A picked card with a short number shows the bank alone.
        me.cards.add(card("203", "农业银行", "6228"));
        Activity shortCard = putForward("100.00");
        // Row 2 is the third card, "203", whose four-digit number gets no masking.
        pickCard(shortCard, 2);
        assertEquals("农业银行", text(shortCard, R.id.tv_bank_card));
    }

    @Test
    public void recordsPageWithStatusLabelsAndColours() {
        loginAsDriver();
        String[] status = {"1", "2", "3"};
        // Twelve withdrawals whose statuses cycle "1", "2", "3" by `i % 3`, all with the same
        // remark.
        for (int i = 0; i < 12; i++) {
            State.Withdrawal w = new State.Withdrawal();
            w.serial_nums = "W" + i;
            w.money = i + ".00";
            w.create_time = "2025-06-01 10:00:00";
            w.status = status[i % 3];
            w.remarks_sh = "卡号有误";
            server.driver(MOBILE).withdrawals.add(w);
        }
        Activity records = Robolectric.buildActivity(PutForwardRecordListActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rlv_bank_card);
        // At least ten rows make up the first page; the second page, read after scrolling to the
        // end, brings the total to 12.
        waitUntil("first page", () -> rows(list) >= 10 && list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("流水号W0", row(list, 0, R.id.tv_title));
        int orange = context().getResources().getColor(R.color.colorfe5722);
        int gray = context().getResources().getColor(R.color.grayTxColor);
        // Status "1" shows 审核中 in orange, "2" shows 提现驳回 in gray with its remark visible, and "3"
        // shows 已打款 in orange.
        String[] label = {"审核中", "提现驳回", "已打款"};
        int[] colour = {orange, gray, orange};
        for (int i = 0; i < 3; i++) {
            assertEquals(label[i], row(list, i, R.id.tv_order_status));
            View money = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_money);
            assertEquals(colour[i], ((TextView) money).getCurrentTextColor());
            View remark = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_remark);
            assertEquals(i == 1, remark.getVisibility() == View.VISIBLE);
        }
        assertEquals("卡号有误", row(list, 1, R.id.tv_remark));

        list.scrollToPosition(rows(list) - 1);
        waitUntil("second page", () -> rows(list) == 12);
        list.scrollToPosition(11);
        waitUntil("last row", () -> list.findViewHolderForAdapterPosition(11) != null);
        assertEquals("流水号W11", row(list, 11, R.id.tv_title));
    }

    /** Picks the card in the row of the card popup. */
    private static void pickCard(Activity screen, int row) {
        click(screen, R.id.ll_choose_card);
        RecyclerView choices = shownView(R.id.rlv_card_list);
        assertNotNull("card popup", choices);
        // The popup's rows may lay out after it appears, so the tap waits for the row's holder.
        waitUntil("popup rows", () -> choices.findViewHolderForAdapterPosition(row) != null);
        choices.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** A shown view with the id in any window (popups included), or null. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T shownView(int id) {
        // Searches every window root, popups included, and returns the first shown view with the
        // id.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            View view = root == null ? null : root.findViewById(id);
            if (view != null && view.isShown()) {
                return (T) view;
            }
        }
        return null;
    }
}
