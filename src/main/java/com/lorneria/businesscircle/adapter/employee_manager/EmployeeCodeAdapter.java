/*
 * Binds editable code rows. Each row's EditText writes what the user types back into the matching
 * CodeBean, and taps on the add_code view are passed to the adapter's child-click listener.
 */
package com.lorneria.businesscircle.adapter.employee_manager;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.employee.CodeBean;

import java.util.List;

public class EmployeeCodeAdapter extends BaseQuickAdapter<CodeBean, BaseViewHolder> {
    public EmployeeCodeAdapter(@Nullable List<CodeBean> data) {
        super(R.layout.item_addcode_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CodeBean item) {
        TextView addView= helper.getView(R.id.add_code);
        EditText editText = helper.getView(R.id.edit_code);
        // The previous watcher is kept in the view's tag. Removing it first stops a recycled
        // EditText from writing into the item it was bound to before, and keeps watchers from
        // piling up on the view.
        Object oldWatcher = editText.getTag(R.id.edit_code);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position is read when the text changes, not at bind time, so the update
                // lands on whichever item the holder shows at that moment.
                getData().get(helper.getAdapterPosition()).setId(s.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.edit_code, watcher);
        // The text is set after the watcher is attached, so this call itself runs afterTextChanged
        // and writes the same id back to the item.
        editText.setText(item.getId());
        helper.addOnClickListener(R.id.add_code);
    }
}
