/*
 * Builds the six rows of a side menu from one Terminal record: a header, four navigation rows and
 * a footer with an auto-login switch. getCount fixes the row count at six, and getView picks the
 * layout and behaviour purely by position, inflating a new view on each call. The shared terminal
 * supplies the header texts and the switch state. The footer listener changes that same object and
 * writes it back through the database helper. Clicks hand control to Navigation.goTo, or start the
 * country screen from the stored context.
 */
package ilg.com.feedback.freedom.serverist.Components.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.github.johnpersano.supertoasts.SuperToast;
import com.squareup.picasso.Picasso;

import ilg.com.feedback.freedom.serverist.CountriesActivity;
import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.Navigation.Navigation;
import ilg.com.feedback.freedom.serverist.R;
import ilg.com.feedback.freedom.serverist.Services.DaoDB.DatabaseManager;
import ilg.com.feedback.freedom.serverist.Utils.StringUtils;

import java.sql.SQLException;

/**
 * адаптер для менюшки.
 */
public class NavigationDrawerAdapter extends ArrayAdapter<Terminal> {

    /**
     * Row count returned by getCount; it must match cases 0 to 5 in getView, because any other
     * position falls through the switch and returns convertView unchanged, which may be null.
     */
    private static final int ITEMS = 6;

    /**
     * Record shown in the header and footer; the footer listener changes its credentials and
     * auto-login flag in place, so every holder of this reference sees the change.
     */
    private Terminal terminal;
    /**
     * Used for inflation, Picasso loading, string lookup and starting activities from the click
     * listeners.
     */
    private Context context;
    /**
     * Obtained once from the system service here and used for every row.
     */
    private LayoutInflater inflater;

    /**
     * @param context  - context
     * @param terminal - класс с описанием пользователя
     */
    public NavigationDrawerAdapter(Context context, Terminal terminal) {
        // No items are given to the base adapter, so its own list stays empty; row count and
        // content come only from getCount and getView.
        super(context, R.layout.navigation_middle_item);

        this.terminal = terminal;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return ITEMS;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // формируем шапку меню
        switch (position) {
            case 0:
                // Header row: a fresh layout is inflated on each call and convertView is not
                // reused, so each call attaches its listeners to a new view.
                convertView = inflater.inflate(R.layout.navigation_start_item, parent, false);
                final TextView textViewNavigationLogin = (TextView) convertView.findViewById(R.id.textViewNavigationLogin);
                final TextView textViewNavigationCountry = (TextView) convertView.findViewById(R.id.textViewNavigationCountry);
                final TextView textViewNavigationFio = (TextView) convertView.findViewById(R.id.textViewNavigationFio);
                final TextView textViewNavigationCompany = (TextView) convertView.findViewById(R.id.textViewNavigationCompany);
                LinearLayout linearLayoutNavigationExit = (LinearLayout) convertView.findViewById(R.id.linearLayoutNavigationExit);

                textViewNavigationLogin.setText(terminal.getTerminallogin());
                textViewNavigationCountry.setText(terminal.getCountry());
                textViewNavigationCompany.setText(terminal.getCompany());
                textViewNavigationFio.setText(terminal.getFio());

                linearLayoutNavigationExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // обработка нажатия на выход
                        Navigation.goTo(Navigation.TERMINALS, context);
                    }
                });

                // Tapping the country text starts CountriesActivity with the extra Update set to
                // 1.
                textViewNavigationCountry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // переключаемся назад на выбор стран
                        Intent intent = new Intent(context, CountriesActivity.class);
                        intent.putExtra("Update", 1);
                        context.startActivity(intent);
                    }
                });
                break;
            case 1:
                convertView = inflater.inflate(R.layout.navigation_middle_item, parent, false);
                ImageView imageViewIcon = (ImageView) convertView.findViewById(R.id.imageViewNavigationItemIcon);
                // Picasso loads the icon from a drawable resource and fit() scales it to the
                // ImageView's measured size; rows 2 to 4 repeat this pattern with other icons,
                // titles and Navigation targets.
                Picasso.with(context).load(R.drawable.add).fit().into(imageViewIcon);

                TextView textViewIcon = (TextView) convertView.findViewById(R.id.textViewNavigationItemTitle);

                textViewIcon.setText(StringUtils.getString(context, R.string.navigation_new_order));

                // обработка нажатия для перехода
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigation.goTo(Navigation.NEW_ORDER, context);
                    }
                });
                break;
            case 2:
                convertView = inflater.inflate(R.layout.navigation_middle_item, parent, false);
                ImageView imageViewIcon1 = (ImageView) convertView.findViewById(R.id.imageViewNavigationItemIcon);
                Picasso.with(context).load(R.drawable.card).fit().into(imageViewIcon1);

                TextView textViewIcon1 = (TextView) convertView.findViewById(R.id.textViewNavigationItemTitle);

                textViewIcon1.setText(StringUtils.getString(context, R.string.navigation_card_info));

                // обработка нажатия для перехода
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigation.goTo(Navigation.CARD, context);
                    }
                });
                break;
            case 3:
                convertView = inflater.inflate(R.layout.navigation_middle_item, parent, false);
                ImageView imageViewIcon2 = (ImageView) convertView.findViewById(R.id.imageViewNavigationItemIcon);
                Picasso.with(context).load(R.drawable.search).fit().into(imageViewIcon2);

                TextView textViewIcon2 = (TextView) convertView.findViewById(R.id.textViewNavigationItemTitle);

                textViewIcon2.setText(StringUtils.getString(context, R.string.navigation_find));

                // обработка нажатия для перехода
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigation.goTo(Navigation.SEARCH, context);
                    }
                });
                break;
            case 4:
                convertView = inflater.inflate(R.layout.navigation_middle_item, parent, false);
                ImageView imageViewIcon3 = (ImageView) convertView.findViewById(R.id.imageViewNavigationItemIcon);
                Picasso.with(context).load(R.drawable.faq).fit().into(imageViewIcon3);

                TextView textViewIcon3 = (TextView) convertView.findViewById(R.id.textViewNavigationItemTitle);

                textViewIcon3.setText(StringUtils.getString(context, R.string.navigation_about));

                // обработка нажатия для перехода
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigation.goTo(Navigation.HELP, context);
                    }
                });
                break;
            case 5:
                convertView = inflater.inflate(R.layout.navigation_end_item, parent, false);

                // переключатель автологина
                final Switch swichAutorize = (Switch) convertView.findViewById(R.id.switchNavigationAutorize);
                // The switch mirrors the stored flag; when auto-login is off it is also disabled,
                // so from this screen it can only ever be switched off, never on.
                swichAutorize.setChecked(terminal.isAutoautorize());
                if (!terminal.isAutoautorize()) {
                    swichAutorize.setEnabled(false);
                }

                swichAutorize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only the unchecked transition does anything; a checked event is ignored.
                        // Turning it off disables and hides the switch, so the clearing below
                        // cannot run twice from this view.
                        if (!isChecked) {
                            swichAutorize.setChecked(false);
                            swichAutorize.setEnabled(false);
                            swichAutorize.setVisibility(View.INVISIBLE);

                            // меняем в базе данные по лоину и паролю, отключаем автовход
                            DatabaseManager databaseManager = DatabaseManager.getInstance();
                            // Login, password and flag are cleared together before the record is
                            // saved, so the stored terminal keeps no credentials once auto-login
                            // is off.
                            terminal.setUserlogin(null);
                            terminal.setUserpass(null);
                            terminal.setAutoautorize(false);

                            try {
                                databaseManager.getHelper().getTerminalDao().save(terminal);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }

                            // показываем сообщение, что автовход отключился
                            SuperToast superToast = new SuperToast(context);
                            // Green toast with white text confirms the switch-off, using the
                            // navigation_deautorise string.
                            superToast.setBackground(SuperToast.Background.GREEN);
                            superToast.setTextColor(context.getResources().getColor(R.color.white));
                            superToast.setText(StringUtils.getString(context, R.string.navigation_deautorise));
                            superToast.show();

                        }
                    }
                });
                break;
        }

        return convertView;
    }

}
