/*
 * Builds a dialog of agent usernames in list order. A tap returns the agent at the same index, so
 * names and agents line up one to one.
 */
package com.solnodor.driver.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.solnodor.driver.login.entity.AgentDataEntity;

import java.util.List;

/**
 * Lists the agents of the picked area; the tapped one goes to the listener.
 */
public class AgentsPopupDlg {

    public interface PopListener {
        void onUserSelect(AgentDataEntity data);
    }

    public void init(Context context, View anchor, List<AgentDataEntity> agents, PopListener listener) {
        // An empty list gives a dialog with its title and no rows.
        String[] names = new String[agents.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = agents.get(i).getUsername();
        }
        new AlertDialog.Builder(context)
                .setTitle("请选择代理商")
                .setItems(names, (dialog, which) -> listener.onUserSelect(agents.get(which)))
                .show();
    }
}
