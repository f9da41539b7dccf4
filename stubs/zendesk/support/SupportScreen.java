// Stand-in for Zendesk's SDK (not served here): a support screen, opened with its configurations.
package zendesk.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zendesk.configurations.Configuration;

public abstract class SupportScreen extends AppCompatActivity
{
    public static final String EXTRA_CONFIGURATIONS = "zendesk_configurations";

    public static class Builder
    {
        private final Class<? extends SupportScreen> screen;

        public Builder(Class<? extends SupportScreen> screen)
        {
            this.screen = screen;
        }

        public void show(Context context, Configuration... configurations)
        {
            Intent intent = new Intent(context, screen);
            intent.putExtra(EXTRA_CONFIGURATIONS, new ArrayList<>(Arrays.asList(configurations)));
            if (!(context instanceof android.app.Activity))
            {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @SuppressWarnings("unchecked")
    public List<Configuration> getConfigurations()
    {
        return (List<Configuration>) getIntent().getSerializableExtra(EXTRA_CONFIGURATIONS);
    }

    protected abstract String describe();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Shows only a text naming the screen, where the SDK's screens load and show content from
        // the Zendesk account.
        TextView text = new TextView(this);
        text.setText(describe());
        setContentView(text);
    }
}
