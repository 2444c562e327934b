/*
 * The step that names a new terminal. On Next it creates a Terminal with only the name set and
 * passes it to the countries screen through Navigation. The text watcher turns the button green
 * while the field has text; the click handler does the real check. The click handler rejects an
 * empty name or one longer than 65 characters with an error on the field, so only names of 1 to 65
 * characters move on.
 */
package ilg.com.feedback.freedom.serverist;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ilg.com.feedback.freedom.serverist.Components.Templates.CustomActivity;
import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.Navigation.Navigation;
import ilg.com.feedback.freedom.serverist.Utils.ViewUtils;

public class TerminalNameDialogActivity extends CustomActivity{

    @InjectView(R.id.editTextTerminalName)
    EditText editTextTerminalName;

    @InjectView(R.id.buttonTerminalNameNext)
    Button buttonTerminalNameNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terminal_name_dialog_activity);
        ButterKnife.inject(this);
        editTextTerminalName.addTextChangedListener(watcher);
        buttonTerminalNameNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same length rules as the authorization screen: 0 characters means
                // empty, and 66 or more is too long.
                if (editTextTerminalName.getText().toString().length() == 0) {
                    ViewUtils.setError(editTextTerminalName, R.string.validation_edittext_empty);
                } else if (editTextTerminalName.getText().toString().length() > 65) {
                    ViewUtils.setError(editTextTerminalName, R.string.validation_edittext_to_big);
                } else {
                    // A fresh Terminal each time, so every click with a valid name starts the next
                    // screen with its own object.
                    Terminal terminal = new Terminal();
                    terminal.setName(editTextTerminalName.getText().toString());
                    Navigation.goTo(Navigation.COUNTRIES, terminal, getActivity());
                }
            }
        });
    }

    /**
     * Only changes how the button looks; an empty field can still be clicked and is then rejected
     * by the click handler.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            if(editTextTerminalName.getText().toString().length() > 0){
                buttonTerminalNameNext.setBackgroundResource(R.drawable.button_green);
                buttonTerminalNameNext.setTextColor(getResources().getColor(R.color.white));
            } else {
                buttonTerminalNameNext.setBackgroundResource(R.drawable.button_unactive);
                buttonTerminalNameNext.setTextColor(getResources().getColor(R.color.overlay));
            }
        }
    };

}
