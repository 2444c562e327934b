/*
 * Lists the terminals saved in the local database and lets the user pick one, delete it or
 * continue with it. onStart loads the list, hides the delete image, greys the next button and
 * wires every click handler. onResume then loads the list again and replaces the adapter. A row
 * tap stores the terminal in checkedTerminal, which both the delete dialog and the next button
 * rely on, and onStop clears it.
 */
package ilg.com.feedback.freedom.serverist;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ilg.com.feedback.freedom.serverist.Components.Adapters.TerminalsAdapter;
import ilg.com.feedback.freedom.serverist.Components.Dialogs.DeleteTerminalDialog;
import ilg.com.feedback.freedom.serverist.Components.Templates.CustomActivity;
import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.Navigation.Navigation;
import ilg.com.feedback.freedom.serverist.Services.DaoDB.DatabaseManager;

import java.sql.SQLException;
import java.util.List;

public class TerminalsActivity extends CustomActivity {


    @InjectView(R.id.imageViewTerminalsAdd)
    ImageView imageViewTerminalsAdd;
    @InjectView(R.id.imageViewTerminalsDel)
    ImageView imageViewTerminalsDel;
    @InjectView(R.id.buttonTerminalsNext)
    Button buttonTerminalsNext;
    @InjectView(R.id.listViewTerminals)
    ListView listViewTerminals;

    List<Terminal> terminalList;
    TerminalsAdapter terminalsAdapter;
    /**
     * Terminal chosen by the last row tap. It is null until a row is tapped and is reset in
     * onStop, so after returning the user must pick again.
     */
    Terminal checkedTerminal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teminals_activity);
        // Fills the four @InjectView fields; it has to follow setContentView so that the ids exist
        // in the content view.
        ButterKnife.inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        try {
            terminalList = DatabaseManager.getInstance().getHelper().getTerminalDao().getAllTerminals();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Each start hides the delete image until a row is picked, which matches the selection
        // cleared in onStop.
        behaviorButtonDellVisible(false);
        // Here the adapter is set only when at least one terminal exists. onResume, which runs
        // right after, sets one regardless.
        if (terminalList.size() >= 1) {
            terminalsAdapter = new TerminalsAdapter(getActivity(), terminalList);
            listViewTerminals.setAdapter(terminalsAdapter);

        }

        imageViewTerminalsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.goTo(Navigation.TERMINAL_NAME, TerminalsActivity.this.getActivity());
            }
        });

        imageViewTerminalsDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkedTerminal != null) {
                    DeleteTerminalDialog dialog = new DeleteTerminalDialog(TerminalsActivity.this.getActivity(), clickDeleteListener);
                    dialog.doDialog();
                }
            }
        });
        // This only changes the button's background. The button stays clickable, and its handler
        // does nothing while checkedTerminal is null.
        behaviorButtonNextActive(false);

        listViewTerminals.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows currently attached as children are recolored. Child i shows the
                // adapter position i plus the first visible position.
                int count = listViewTerminals.getChildCount();
                int first = listViewTerminals.getFirstVisiblePosition();
                // For example, with first visible position 3 and five children, tapping position 5
                // colors child 2 fox and the other four white.
                for (int i = 0; i < count; i++) {
                    if (i + first != position) {
                        View v = listViewTerminals.getChildAt(i);
                        TextView textView = (TextView) v.findViewById(R.id.textViewItem);
                        textView.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        View v = listViewTerminals.getChildAt(i);
                        TextView textView = (TextView) v.findViewById(R.id.textViewItem);
                        textView.setTextColor(getResources().getColor(R.color.fox));
                        // The pick is taken from terminalList by adapter position, not from the
                        // child view, so it names the right terminal whatever the scroll offset.
                        checkedTerminal = terminalList.get(position);

                        behaviorButtonDellVisible(true);
                    }
                }
                behaviorButtonNextActive(true);
            }
        });
        buttonTerminalsNext.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkedTerminal != null) {
                            // A terminal without a country goes to country selection first. One
                            // with a country goes straight to a new order when isAutoautorize is
                            // true, and otherwise to the authorization screen.
                            if (checkedTerminal.getCountry() == null) {
                                Navigation.goTo(Navigation.COUNTRIES, checkedTerminal, getActivity());
                            } else {
                                if (checkedTerminal.isAutoautorize()) {
                                    Navigation.goTo(Navigation.NEW_ORDER, checkedTerminal, getActivity());
                                } else
                                    Navigation.goTo(Navigation.TERMINAL_AUTORIZATION, checkedTerminal, getActivity());
                            }
                        }
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The list reloads on every resume, so a terminal added through the add screen shows
            // up when the user comes back.
            terminalList = DatabaseManager.getInstance().getHelper().getTerminalDao().getAllTerminals();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        terminalsAdapter = new TerminalsAdapter(getActivity(), terminalList);
        listViewTerminals.setAdapter(terminalsAdapter);



    }

    @Override
    protected void onStop() {
        super.onStop();
        checkedTerminal = null;
    }


    /**
     * INVISIBLE rather than GONE keeps the image's space in the layout, so neighbouring views do
     * not shift when it appears.
     */
    private void behaviorButtonDellVisible(boolean visible) {
        if (visible) {
            imageViewTerminalsDel.setVisibility(View.VISIBLE);
        } else {
            imageViewTerminalsDel.setVisibility(View.INVISIBLE);
        }
    }

    private void behaviorButtonNextActive(boolean active) {
        if (active) {
            buttonTerminalsNext.setBackgroundResource(R.drawable.button_green);

        } else {
            buttonTerminalsNext.setBackgroundResource(R.drawable.button_unactive);
        }
    }

    /**
     * Positive deletes checkedTerminal through the terminal DAO, then recreates the activity so
     * the list reloads and the highlight and selection start over. Negative just closes the
     * dialog.
     */
    DialogInterface.OnClickListener clickDeleteListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    try {
                        DatabaseManager.getInstance().getHelper().getTerminalDao().delete(checkedTerminal);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                    TerminalsActivity.this.getActivity().recreate();
                    break;
            }
        }
    };
}
