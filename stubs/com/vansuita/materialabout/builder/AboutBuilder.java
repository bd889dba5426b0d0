/*
 * Setters store values on the builder, and those taking string resource ids resolve them through
 * the Context right away. Each add method queues an icon, label and Intent as a link or an action.
 * build() stacks the cover, photo and texts, then an app row whose title is the package
 * versionName prefixed with "v" when setVersionAsAppTitle was called. Below that come link and
 * action grids behind dashed dividers, where each row holds the given column count of equal-weight
 * cells.
 */
package com.vansuita.materialabout.builder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the material-about library's AboutBuilder, which no reachable registry serves.
 * Only the members ContactFragment calls: build() lays out a plain card of what it was given, and
 * each link and action starts its Intent when tapped.
 */
public class AboutBuilder {

    private final Context context;
    private int appIcon, photo, cover, dividerDashGap;
    private int linksColumnsCount = 1, actionsColumnsCount = 1;
    private CharSequence appName, name, subTitle, brief;
    private boolean linksAnimated, wrapScrollView, versionAsAppTitle;
    private final List<Item> links = new ArrayList<>();
    private final List<Item> actions = new ArrayList<>();

    private static class Item {
        final int icon;
        final CharSequence label;
        final Intent intent;

        Item(int icon, CharSequence label, Intent intent) {
            this.icon = icon;
            this.label = label;
            this.intent = intent;
        }
    }

    private AboutBuilder(Context context) {
        this.context = context;
    }

    public static AboutBuilder with(Context context) {
        return new AboutBuilder(context);
    }

    public AboutBuilder setAppIcon(int icon) {
        appIcon = icon;
        return this;
    }

    public AboutBuilder setAppName(int appName) {
        this.appName = context.getString(appName);
        return this;
    }

    public AboutBuilder setPhoto(int photo) {
        this.photo = photo;
        return this;
    }

    public AboutBuilder setCover(int cover) {
        this.cover = cover;
        return this;
    }

    public AboutBuilder setName(int name) {
        this.name = context.getString(name);
        return this;
    }

    public AboutBuilder setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public AboutBuilder setBrief(String brief) {
        this.brief = brief;
        return this;
    }

    public AboutBuilder setLinksAnimated(boolean animated) {
        linksAnimated = animated;
        return this;
    }

    public AboutBuilder setDividerDashGap(int dashGap) {
        dividerDashGap = dashGap;
        return this;
    }

    public AboutBuilder setLinksColumnsCount(int count) {
        linksColumnsCount = count;
        return this;
    }

    public AboutBuilder setActionsColumnsCount(int count) {
        actionsColumnsCount = count;
        return this;
    }

    public AboutBuilder setWrapScrollView(boolean wrap) {
        wrapScrollView = wrap;
        return this;
    }

    /** The title beside the app icon shows the app's version instead of its name. */
    public AboutBuilder setVersionAsAppTitle() {
        versionAsAppTitle = true;
        return this;
    }

    public AboutBuilder addLink(int icon, int label, String url) {
        return addLink(icon, label, Uri.parse(url));
    }

    public AboutBuilder addLink(int icon, int label, Uri uri) {
        links.add(new Item(icon, context.getString(label), new Intent(Intent.ACTION_VIEW, uri)));
        return this;
    }

    public AboutBuilder addEmailLink(String email) {
        links.add(new Item(android.R.drawable.sym_action_email, "E-mail",
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))));
        return this;
    }

    public AboutBuilder addWhatsappLink(String name, String phone) {
        links.add(new Item(android.R.drawable.sym_action_chat, name,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + phone.replace("+", "")))));
        return this;
    }

    public AboutBuilder addWebsiteLink(String url) {
        links.add(new Item(android.R.drawable.ic_menu_compass, "Website", new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        return this;
    }

    public AboutBuilder addShareAction(String appName, String link) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, appName + " " + link);
        actions.add(new Item(android.R.drawable.ic_menu_share, "Share", share));
        return this;
    }

    public AboutBuilder addFiveStarsAction(String packageId) {
        actions.add(new Item(android.R.drawable.btn_star_big_on, "Rate",
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId))));
        return this;
    }

    public View build() {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.addView(image(cover), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(120)));
        card.addView(image(photo), new LinearLayout.LayoutParams(dp(96), dp(96)));
        card.addView(text(name, 22));
        card.addView(text(subTitle, 16));
        card.addView(text(brief, 14));

        LinearLayout app = new LinearLayout(context);
        app.setGravity(Gravity.CENTER);
        app.addView(image(appIcon), new LinearLayout.LayoutParams(dp(48), dp(48)));
        app.addView(text(versionAsAppTitle ? version() : appName, 16));
        card.addView(app);

        card.addView(divider(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(16)));
        card.addView(grid(links, linksColumnsCount, linksAnimated));
        card.addView(divider(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(16)));
        card.addView(grid(actions, actionsColumnsCount, false));
        if (!wrapScrollView)
            return card;
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(card);
        return scrollView;
    }

    private String version() {
        try {
            return "v" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private LinearLayout grid(List<Item> items, int columns, boolean animated) {
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            if (i % columns == 0) {
                row = new LinearLayout(context);
                row.setWeightSum(columns);
                grid.addView(row);
            }
            final Item item = items.get(i);
            TextView view = text(item.label, 14);
            view.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.getContext().startActivity(item.intent);
                }
            });
            if (animated) {
                view.setAlpha(0f);
                view.animate().alpha(1f);
            }
            row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return grid;
    }

    private View divider() {
        GradientDrawable line = new GradientDrawable();
        line.setShape(GradientDrawable.LINE);
        line.setStroke(dp(1), Color.LTGRAY, dp(dividerDashGap), dp(dividerDashGap));
        View divider = new View(context);
        divider.setBackgroundDrawable(line);
        return divider;
    }

    private ImageView image(int resource) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageResource(resource);
        return view;
    }

    private TextView text(CharSequence value, float size) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(size);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(8), dp(4), dp(8), dp(4));
        return view;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
