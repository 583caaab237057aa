/*
 * Sender-details form whose contact-book button fills the contact name and phone from the device's
 * contacts. Once READ_CONTACTS is granted, it opens a contact picker with request code 0.
 * onActivityResult reads the picked contact's display name and id, then queries that contact's
 * phone rows and writes the name and a number into the two text views. No presenter is used.
 */
package com.solnodor.driver.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.solnodor.driver.R;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

import java.util.Objects;

public class SendInfoActivity extends BaseMvpActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.id_send)
    ImageView idSend;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_house_num)
    EditText etHouseNum;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_contract_book)
    TextView tvContractBook;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @Override
    protected void processLogic() {

    }

    @Override
    protected void initWidget() {
        titleBar.setListener((v, action, text) -> finish());

        tvOk.setOnClickListener(v ->{

        });

        // If the permission is refused nothing happens, and the button can be tapped again to ask
        // once more.
        tvContractBook.setOnClickListener(v ->{
            rxPermissions.request(Manifest.permission.READ_CONTACTS).subscribe(granted -> {
                if (granted) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
                }
            });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here without touching either field.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            ContentResolver contentResolver = getContentResolver();
            // requireNonNull throws if an OK result arrives without an intent.
            Uri uri = Objects.requireNonNull(data).getData();
            if (uri == null) { //如果没有选择联系人，直接返回
                return;
            }
            Cursor cursor = getContentResolver().query(uri, null, null, null, null); //获取手机联系人
            // The name and _ID are read from the first row of the picked contact, and the cursor
            // is closed before the phone query reuses the variable.
            Objects.requireNonNull(cursor).moveToFirst();
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            cursor.close();
            // Phone numbers are stored in a separate table keyed by CONTACT_ID, so this second
            // query filters that table by the id read above.
            cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)}, null);
            if (cursor == null) {
                return;
            }
            // Each phone row overwrites both views, so a contact with several numbers ends up
            // showing the last row returned. A contact with no numbers leaves both fields
            // unchanged, including the name.
            while (cursor.moveToNext()) {
                @SuppressLint("Range") String phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                tvContract.setText(name);
                tvPhone.setText(phone);
            }
            cursor.close();
        }
    }

    @Override
    public BaseContract.BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseContract.BaseView createView() {
        return null;
    }

    @Override
    public int getContentId() {
        return R.layout.home_send_info;
    }
}
