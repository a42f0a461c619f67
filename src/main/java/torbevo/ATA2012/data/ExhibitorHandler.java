/*
 * Builds and shows the exhibitor directory inside the host GridHome frame each time a message
 * arrives, and handles searching it and a rotating banner. handleMessage inflates the screen,
 * themes it, starts the banner loop, logs a view record, builds the letter side index from
 * ExhibitorDataProcessor.charList and exhibitorMap, and fills the main list through a sectioned
 * adapter with one header per letter. Typing in the filter box runs ExhibitorNameFilter, which
 * swaps the frame between the search result view and the main view. The static view fields set by
 * handleMessage are what the filter, the side index and the click handlers later use, so
 * handleMessage must run before any of them. Banner loads, touches and link clicks all read the
 * shared bannerIndex to know which banner is on screen.
 */
package torbevo.ATA2012.data;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import torbevo.ATA2012.ExhibitorsDetailsActivity;
import torbevo.ATA2012.GridHome;
import torbevo.ATA2012.R;
import torbevo.ATA2012.SettingClassActivity;
import torbevo.ATA2012.SplashScreen;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Message handler that rebuilds the whole exhibitor screen on every message it receives, and also
 * serves as the touch listener of the banner web view.
 */
public class ExhibitorHandler extends Handler implements OnTouchListener {
    /**
     * Static, so every instance shares and replaces these views; the filter and the click
     * listeners read whichever were set by the latest handleMessage.
     */
    public static View view, viewMain, viewSearch;
    static LayoutInflater layoutInflator;
    static ListView list, searchList;

    static FrameLayout frmLayout;

    Activity activity;
    Context context;

    /**
     * The static bitmap and image view are filled in elsewhere and only applied to each other by
     * exbDetailHandler.
     */
    static Bitmap bitmap;
    static ImageView img;
    static View innerView;
    static WebView webview;

    //For banner
    static int bannerIndex;

    LazyAdapter adapter;
    String imgUrl;
    /**
     * Main list adapter, kept so the filter can restore it when the query is cleared.
     */
    static SeparatedListAdapter adaptersep;

    LinearLayout sideIndex;
    /**
     * Last touch coordinates on the side index, written by its touch listener and read by
     * displayListItem.
     */
    private static float sideIndexX;
    private static float sideIndexY;
    int indexListSize;
    ArrayList<Object[]> indexList;
    TextView attendeeHeader;

    ListView lvAttendee;
    ArrayList<String> attendeeIDListForExhibitor;
    List<AttendeesData> tmpAttendeeList;

    int sideIndexHeight;
    ProgressDialog progressDialog;

    View exhibitorWebLayout;
    ExpandableListView expandableListView;

    GridHome gridHome;
    int resultCode;
    String editUrl;
    WebView bannerWebView;
    Runnable rn;

    /**
     * The context must be a GridHome activity, because it is cast both to Activity and to
     * GridHome; any other context throws ClassCastException here.
     */
    public ExhibitorHandler(Context cxt) {
        this.context = cxt;
        this.activity = (Activity) cxt;
        gridHome = (GridHome) cxt;

    }

    /**
     * Image URLs handed to every LazyAdapter; stays an empty array unless setUrls is called before
     * handleMessage.
     */
    String[] urls = new String[0];

    /**
     * Ignores the message contents and only applies the shared bitmap to the shared image view
     * once both are set.
     */
    static Handler exbDetailHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (img != null && bitmap != null) {
                img.setImageBitmap(bitmap);
            }
        }
    };

    public void setUrls(String[] urls) {
        this.urls = urls;
    }

    /**
     * Text size given to each side index letter; setTextSize with one argument treats it as scaled
     * pixels.
     */
    int ALPHA_HEIGHT = 12;
    Handler handler = new Handler();

    /**
     * The message contents are not read; any message triggers a full rebuild of the layout, list
     * and side index.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);


        // Each call inflates a fresh main layout and overwrites the static view field.
        layoutInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflator.inflate(R.layout.exhibitor_main_layout, null);

        Button eventHome = (Button) view.findViewById(R.id.exhibitorEventListBtn);


        View edit_bg = view.findViewById(R.id.edit_bg);

        try {
            if (!GridHome.color_theme.equals("")) {

                edit_bg.setBackgroundColor(Color.parseColor(GridHome.color_theme));
            }
        } catch (Exception e) {
        }

        try {
            if (!GridHome.app_dashboard_button.equals(null)) {
                eventHome.setBackgroundDrawable(GridHome.app_dashboard_button);
                Log.e("Changed the dashboard button at run time", "Changed the dashboard button at run time");
            }
        } catch (Exception e) {
        }


        // Going home starts GridHome and finishes the current activity, so back does not return to
        // this list.
        eventHome.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                Log.i("eventlistbtn", "eventlistbtn");
                try {
                    AnimationUtils.loadAnimation(context, R.anim.splashfadeout);
                    Intent intent = new Intent(context, GridHome.class);
                    context.startActivity(intent);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);


                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });


        // The old runnable is removed from the previous banner view before a new one is made, so
        // repeated messages do not leave two rotation loops posting at once.
        try {
            //get the view of the image view from the main layout xml
            if (rn != null) bannerWebView.removeCallbacks(rn);
            bannerWebView = (WebView) view.findViewById(R.id.bannerImageViewId);
            bannerWebView.setOnTouchListener(this);


            //make a declaration of the runnable Obj
            rn = new Runnable() {
                // Each run shows one banner and schedules the next after AD_DISPLAY_TIME; with an
                // empty banner list the view is hidden and nothing is reposted, so the loop stops.
                // With three banners imgNo goes 0, 1, 2, then wraps back to 0.
                public void run() {

                    //Show the banner when there is banner data, otherwise hide the web view
                    if (GridHome.BannerListElement.equals(null) || GridHome.BannerListElement.isEmpty()) {

                        bannerWebView.setVisibility(View.GONE);

                    } else {
                        //Get the url for the banner image
                        editUrl = GridHome.BannerListElement.get(imgNo).getImage_url();

                        Log.e("Banner url...", editUrl);

                        //Load the url string into the Task obj
                        new BannerWebViewTask();
                        //Move on to the next banner for the next round

                        imgNo++;
                        //Wrap around to the first banner
                        if (imgNo >= GridHome.BannerListElement.size()) {
                            // imgNo has already moved past the banner just loaded, while
                            // BannerWebViewTask copied the shown index into bannerIndex before the
                            // increment.
                            imgNo = 0;
                        }
                        //This will help us to run this Runnable Obj again and again
                        bannerWebView.postDelayed(rn, ConstantData.AD_DISPLAY_TIME);
                    }
                }
            };
            //Run it the first time right away
            bannerWebView.postDelayed(rn, 0);
        } catch (Exception e) {
            Log.e("Execption in loading in banner list", "NO record for bannder...");
        }


        Date date = new Date();
        //Insert the track record into the database

        ReportDataProcessor rdp = new ReportDataProcessor(context);
        // Records an EXHIBITOR_LIST_VIEW track entry with the current timestamp; the returned row
        // result is only logged.
        long res = rdp.new ReportDataHelper(context).insertTrackReportIntoDB(GridHome.attId, ConstantData.EVENT_Id, "EXHIBITOR_LIST_VIEW", ConstantData.EVENT_Id, ConstantData.DEVICEID, new Timestamp(date.getTime()).toString());
        Log.e("Track Inserted result into db..", res + "");


        frmLayout = (FrameLayout) view.findViewById(R.id.exhibitorFrameLayout);


        TextView heading = (TextView) view.findViewById(R.id.main_heading);
        heading.setTypeface(ConstantData.typeface, Typeface.BOLD);

        //To set the header background at runtime
        View speakerHeaderId = view. findViewById(R.id.speakerHeaderId);
        try {
            if (!GridHome.app_header_image_BD.equals(null)) {
                speakerHeaderId.setBackgroundDrawable(GridHome.app_header_image_BD);
                Log.e("Changed the top_nav_header at run time", "Changed the top_nav_header at run time");
            }
        } catch (Exception e) {
        }
        //To set the app background colour at runtime
        View speakerLayoutId = view. findViewById(R.id.speakerLayoutId);
        try {
            if (GridHome.appBgColorCode != 0) {
                speakerLayoutId.setBackgroundColor(GridHome.appBgColorCode);
                Log.e("Changed the app_background_image_BD at run time", "Changed the app_background_image_BD at run time");
            }
        } catch (Exception e) {
            Log.e("Execption in app_background_image_BD image...", e.toString());
        }

        edtText = (EditText) view.findViewById(R.id.exhibitor_filter_edtTxt);
        edtText.addTextChangedListener(filterTextWatcher);

        // Index entries follow the order of charList, which is also the order the sections are
        // added below, so entry positions line up with list sections.
        indexList = createIndex(ExhibitorDataProcessor.charList);


        viewMain = layoutInflator.inflate(R.layout.exhibitor_frame_layout_child, null);
        sideIndex = (LinearLayout) viewMain.findViewById(R.id.sideIndex);
        // Height of the host frame at this moment; displayListItem divides it by the letter count
        // to map a touch to a letter.
        sideIndexHeight = GridHome.frmlayout.getHeight();
        Log.i("view " + view.getHeight(), view.getHeight() + "");
        sideIndex.removeAllViews();
        indexListSize = indexList.size();
        Log.i("sideIndex.getHeight() " + sideIndex.getHeight(), sideIndex.getHeight() + "");
        double delta = Math.floor(sideIndex.getHeight() / 10);


        double pos = 0;


        int tmpIndexListSize = indexListSize;

        try {
            // For a non-empty index this is always 1, so every letter gets a side entry; an empty
            // index divides by zero, the exception is caught, and the loop below does not run.
            delta = (indexListSize / tmpIndexListSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
        for (pos = 1; pos <= indexListSize; pos += delta) {
            Object[] tmpIndexItem = indexList.get((int) pos - 1);

            final int index = (int) pos - 1;
            // Number of exhibitors before this letter; index plus this value is the list position
            // of the letter's header, since each earlier section also has one header row.
            final int elem = Integer.parseInt(tmpIndexItem[1].toString());

            String tmpLetter = tmpIndexItem[0].toString();

            TextView tmpTV = new TextView(context);
            SpannableString spannable = SpannableString.valueOf(tmpLetter);

            spannable.setSpan(new StyleSpan(Typeface.BOLD),
                    0, spannable.length(), 0);
            tmpTV.setText(spannable);

            tmpTV.setTextColor(context.getResources().getColor(R.color.black));
            tmpTV.setGravity(Gravity.CENTER);
            tmpTV.setTextSize(ALPHA_HEIGHT);
            tmpTV.setClickable(true);


            tmpTV.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // For letters A (3 items) and B (2 items), tapping B gives 1 + 3 = 4, the row
                    // of B's header after A's header and its three items.
                    list.setSelection(index + elem);
                }
            });

            // Weight 1 makes the letters share the side index height evenly.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            tmpTV.setLayoutParams(params);
            sideIndex.addView(tmpTV);
        }


        // handle side index touch events
        sideIndex.setOnTouchListener(new OnTouchListener() {

            // Returns false so the letter views still receive their clicks after the coordinates
            // are stored.
            public boolean onTouch(View v, MotionEvent event) {
                // now you know coordinates of touch
                sideIndexX = event.getX();
                sideIndexY = event.getY();
                return false;
            }
        });

        // A new sectioned adapter is built on each rebuild and kept statically for the filter to
        // restore.
        adaptersep = new SeparatedListAdapter(context);
        viewSearch = layoutInflator.inflate(R.layout.exhibitor_frame_layout_search_child, null);
        searchList = (ListView) viewSearch.findViewById(R.id.exhibitorSearchList);

        list = (ListView) viewMain.findViewById(R.id.exhibitorList);

        //Add a sorted section for every letter that has records
        for (int i = 0; i < ExhibitorDataProcessor.charList.size(); i++) {
            if (ExhibitorDataProcessor.exhibitorMap.get(ExhibitorDataProcessor.charList.get(i)) != null) {

                // Plain String.compareTo, so ordering is case-sensitive and uppercase names sort
                // before lowercase ones.
                Comparator<ExhibitorData> ExhibitorTrackSort = new Comparator<ExhibitorData>() {

                    public int compare(ExhibitorData object1, ExhibitorData object2) {

                        return object1.getName().compareTo(object2.getName());
                    }

                };

                // Sorts the letter's list in place inside exhibitorMap, so later readers of that
                // map see it sorted too. Letters without a map entry get no section.
                Collections.sort(ExhibitorDataProcessor.exhibitorMap.get(ExhibitorDataProcessor.charList.get(i)), ExhibitorTrackSort);
                adapter = new LazyAdapter(activity, urls, ExhibitorDataProcessor.exhibitorMap.get(ExhibitorDataProcessor.charList.get(i)));

                adaptersep.addSection(ExhibitorDataProcessor.charList.get(i), adapter);
            }


        }

        list.setAdapter(adaptersep);
        // The position is resolved through SeparatedListAdapter.getItem, which skips header rows;
        // headers are disabled, so only exhibitor rows reach this listener.
        list.setOnItemClickListener(new OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                // When List Item is clicked

                ExhibitorData edata = (ExhibitorData) arg0.getAdapter().getItem(arg2);


                Intent exhIntent = new Intent(context, ExhibitorsDetailsActivity.class);
                exhIntent.putExtra("Exhibitor_id", edata.getExhibitorId());
                context.startActivity(exhIntent);

                gridHome.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

            }
        });


        // The main list goes into the inner frame, and the whole screen then replaces whatever the
        // host frame was showing.
        frmLayout.removeAllViews();
        frmLayout.addView(viewMain);
        GridHome.frmlayout.removeAllViews();
        GridHome.frmlayout.addView(view);

        // Marks the exhibitor page as the current one for code that reads this shared value.
        ConstantData.currentPage = "Exhibitor";
    }

//******************Fast scroll tab implemented here*****************

    private ArrayList<Object[]> createIndex(ArrayList<String> strArr) {

        // Each entry holds the letter, the count of exhibitors before it, and the list row of its
        // header. Every letter in the list must have an entry in exhibitorMap, or size() fails on
        // null.
        ArrayList<Object[]> tmpIndexList = new ArrayList<Object[]>();

        Object[] tmpIndexItem = null;
        int tmpPos = 0;
        int retain = 0;

        for (int j = 0; j < strArr.size(); j++) {
            String currentLetter = strArr.get(j);
            // add an index item for each letter: letter, items before it, list position of its header
            tmpIndexItem = new Object[3];
            tmpIndexItem[0] = currentLetter;
            tmpIndexItem[1] = retain;
            tmpIndexItem[2] = tmpPos;

            // For A (3 items) then B (2 items): A gets before 0 and row 0, B gets before 3 and row
            // 4, and a following letter gets before 5 and row 7.
            tmpPos = tmpPos + ExhibitorDataProcessor.exhibitorMap.get(currentLetter).size() + 1;
            retain = retain + ExhibitorDataProcessor.exhibitorMap.get(currentLetter).size();

            tmpIndexList.add(tmpIndexItem);
        }
        return tmpIndexList;
    }

    /**
     * Maps the last side index touch to a letter and scrolls the main list to that letter's
     * header. With a height of 520 and 26 letters each letter covers 20 pixels, so a touch at y 55
     * gives (55 + 6.67) / 20, truncated to 3, the fourth letter. A touch past the last letter
     * gives an index beyond the list and get throws.
     */
    public void displayListItem() {
        // compute number of pixels for every side index item
        double pixelPerIndexItem = (double) sideIndexHeight / indexListSize;
        Log.i("sideIndexHeight " + sideIndexHeight, "indexListSize " + indexListSize);
        // compute the item index for given event position belongs to
        int itemPosition = (int) ((sideIndexY + (pixelPerIndexItem / 3)) / pixelPerIndexItem);
        Log.i("itemPosition " + itemPosition, " " + itemPosition);

        // Element 2 is the header row computed by createIndex.
        Object[] indexItem = indexList.get(itemPosition);
        Log.i("indexItem[0] " + indexItem[0], " " + indexItem[0]);
        int indexMax = Integer.parseInt(indexItem[2].toString());
        list.setSelection(indexMax);
    }
//******************Fast scroll tab implementation ended here*****************

    public Drawable createDrawableFromURL(String urlString) {
        // Reads the URL content as a stream and decodes it into a drawable; a malformed URL or an
        // I/O error returns null instead of throwing.
        URL url;
        Drawable image = null;
        try {
            url = new URL(urlString);
            InputStream in = (InputStream) url.getContent();
            image = Drawable.createFromStream(in, "src");
            in.close();
        } catch (MalformedURLException e) {
            return null;
        } catch (IOException e) {
            return null;
        }

        return image;
    }

    /**
     * Acts only when AttendeesHandler.touchOnBanner is set, then clears it, so a touch opens the
     * banner target once. Returning true consumes every touch on the banner view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            //Open the target of the banner that is currently shown
            if (AttendeesHandler.touchOnBanner) {
                Log.e("touch on web view...", "touch on web view...");
                // bannerIndex is the banner currently displayed, not the next one in the rotation.
                String bannerGotoUrl = GridHome.BannerListElement.get(bannerIndex).getGoto_url();
                Log.e("Banner url...", bannerGotoUrl);

                Date date = new Date();
                ReportDataProcessor rdp = new ReportDataProcessor(activity);
                // Logs an AD_CLICK record keyed by the banner's ad id before opening its target.
                long res = rdp.new ReportDataHelper(activity).insertTrackReportIntoDB(GridHome.attId, GridHome.BannerListElement.get(bannerIndex).getAd_id(), "AD_CLICK", ConstantData.EVENT_Id, ConstantData.DEVICEID, new Timestamp(date.getTime()).toString());
                Log.e("Track Inserted result into db..", res + "");

                Intent bannerGoToIntent = new Intent(context, SettingClassActivity.class);
                bannerGoToIntent.putExtra("loginPage", false);
                bannerGoToIntent.putExtra("bannerGotoUrl", bannerGotoUrl);
                context.startActivity(bannerGoToIntent);
                AttendeesHandler.touchOnBanner = false;
            }
        } catch (Exception e) {
        }
        return true;
    }

    EditText edtText;
    /**
     * One filter instance serves every keystroke; Filter handles a new request while an earlier
     * one is pending.
     */
    ExhibitorNameFilter nameFilter = new ExhibitorNameFilter();

    private TextWatcher filterTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Each text change starts filtering; the filter's own callbacks then swap the visible
            // list.
            nameFilter.filter(s);

        }

    };

    /**
     * Matches exhibitors from GridHome.exhibitorList by name and shows them in a single section,
     * or restores the main list when the query is empty. performFiltering runs on Filter's worker
     * thread and publishResults on the UI thread, and hasQuery passes the empty-or-not decision
     * between them.
     */
    public class ExhibitorNameFilter extends Filter {


        HashMap<String, ArrayList<ExhibitorData>> filteredMap;
        boolean hasQuery;

        @SuppressWarnings("unchecked")
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lowercases the query so the name match below is case-insensitive.
            constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
            if (constraint != null && constraint.toString().length() > 0) {
                hasQuery = true;
                List<ExhibitorData> filterList = new ArrayList<ExhibitorData>();

                // Works on a copy so the loop is not affected by changes to the shared list during
                // filtering.
                List<ExhibitorData> copyList = new ArrayList<ExhibitorData>(GridHome.exhibitorList);
                Collections.copy(copyList, GridHome.exhibitorList);

                int l = copyList.size();
                for (int i = 0; i < l; i++) {
                    ExhibitorData exhibitor = copyList.get(i);
                    // Substring match: the query "tec" matches a name like "Atec Systems".
                    if (exhibitor.getName().toLowerCase().contains(constraint)) {
                        filterList.add(exhibitor);
                    }
                }
                result.count = filterList.size();
                result.values = filterList;
            } else {
                // An empty query leaves the result without values or count; publishResults only
                // needs hasQuery in this case.
                hasQuery = false;
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint,
                                      final FilterResults results) {


            //If query is there for searching
            //Get the results and create the views and data
            //and render on the listview
            if (hasQuery) {
                //In case of null obj for values
                if (results.values == null) {
                    // Guarantees a list for sorting and for the click handler even if no values
                    // were set.
                    results.values = new ArrayList<ExhibitorData>();
                }

                //Creating a map of arraylist
                filteredMap = new HashMap<String, ArrayList<ExhibitorData>>();
                //Along with keyword and values
                filteredMap.put("Searched Results", (ArrayList<ExhibitorData>) results.values);
                ArrayList<String> alist = new ArrayList<String>();
                alist.add("Searched Results");


                Comparator<ExhibitorData> mapExhibitorTrackSort = new Comparator<ExhibitorData>() {

                    public int compare(ExhibitorData object1, ExhibitorData object2) {

                        return object1.getName().compareTo(object2.getName());
                    }

                };

                // Sorts the result list in place, which is the same list the click handler
                // indexes, so row positions and list indexes stay aligned.
                Collections.sort(filteredMap.get(alist.get(0)), mapExhibitorTrackSort);

                LazyAdapter adapter = new LazyAdapter(activity, urls, filteredMap.get(alist.get(0)));
                SeparatedListAdapter adaptersepnew = new SeparatedListAdapter(context);
                adaptersepnew.addSection(alist.get(0), adapter);

                // The search list gets a fresh adapter with one section header followed by the
                // results.
                searchList.setAdapter(adaptersepnew);
                searchList.setOnItemClickListener(new OnItemClickListener() {
                    // Row 0 is the section header, so row n maps to result n - 1.
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int arg2, long arg3) {
                        // When List Item is clicked
                        //arg2 -1 (because of header issue)

                        ExhibitorData edata = ((ArrayList<ExhibitorData>) results.values).get(arg2 - 1);


                        Intent exhIntent = new Intent(context, ExhibitorsDetailsActivity.class);
                        exhIntent.putExtra("Exhibitor_id", edata.getExhibitorId());
                        context.startActivity(exhIntent);

                        gridHome.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

                    }
                });

                // Replaces the main list with the search view inside the inner frame.
                frmLayout.removeAllViews();
                frmLayout.addView(viewSearch);

            } else {
                // Restores the main adapter and view saved by handleMessage.
                list.setAdapter(adaptersep);
                frmLayout.removeAllViews();
                frmLayout.addView(viewMain);
            }


        }

    }

    /**
     * All work happens in the constructor: it records which banner is shown and loads editUrl into
     * the banner web view, choosing the HTML by screen width.
     */
    private class BannerWebViewTask {



        public BannerWebViewTask() {

            // Copies the index before the runnable increments imgNo, so touch and link handlers
            // open the banner that is visible.
            bannerIndex = imgNo;


            // A new client is set on each load so links inside the banner go through
            // shouldOverrideUrlLoading.
            bannerWebView.setWebViewClient(new HelloBannerWebViewTask());


            String html1 = null;


            // Widths 720 and 540 get the image at the full screen height, centered.
            if (SplashScreen.width == 720 || SplashScreen.width == 540) {
                html1 = "<html>";
                html1 += "<body>";
                html1 += "<center>";
                html1 += "<img height=" + "\"" + SplashScreen.height + "\" ";
                html1 += "src=" + "\"" + editUrl + "\" " + "/>";
                html1 += "</center>";
                html1 += "</body></html>";
                bannerWebView.loadData(html1, "text/html", null);
            } else {

                int fwidth = SplashScreen.width * 1;
                boolean condition1 = SplashScreen.width > 480;
                boolean condition2 = SplashScreen.width >= 800;
                // Widths from 481 to 799 get a viewport of the screen width with an initial scale
                // of 0.65 and an image as wide as the screen; a width of 600 lands here.
                if (condition1 & !condition2) {

                    html1 = "<html><head><title>Example</title><meta name=\"viewport\"" +
                            "content=\"width=" + SplashScreen.width + ", initial-scale=0.65 \" /></head>";
                    html1 += "<body>";
                    html1 += "<center><img width=" + "\"" + fwidth + "\" " + "src=" + "\"" + editUrl + "\" " + "/></center>";
                    html1 += "</body></html>";

                    bannerWebView.loadData(html1, "text/html", null);

                } else {

                    // Other widths, such as 480 or 800, load the image URL directly without
                    // wrapping HTML.
                    bannerWebView.loadUrl(editUrl);


                }
            }
        }
    }

    /**
     * Routes every link followed inside the banner web view to an intent; returning true keeps the
     * web view itself from navigating.
     */
    public class HelloBannerWebViewTask extends WebViewClient {
        public void onPageFinished(WebView view, String url) {
        }

        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL containing tel: opens the dialer with that number.
            if (url.indexOf("tel:") > -1) {
                Log.e("msg=", "catured tel");
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            } else if (url.indexOf(".pdf") > -1) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

            } else {


                // Any other link opens the current banner's goto URL, not the URL that was
                // clicked.
                String bannerGotoUrl = GridHome.BannerListElement.get(bannerIndex).getGoto_url();
                Log.e("Banner url...", bannerGotoUrl);

                //Move to the activity which takes care of the url get display
                Intent bannerGoToIntent = new Intent(context, SettingClassActivity.class);
                bannerGoToIntent.putExtra("loginPage", false);
                bannerGoToIntent.putExtra("bannerGotoUrl", bannerGotoUrl);
                context.startActivity(bannerGoToIntent);

            }
            return true;

        }
    }


    //For banner image
    int imgNo = 0;
    String mFileName = "";
    String type = "";
    String url = "";

    Handler hand = new Handler();

    /**
     * Joins several adapters into one list, each shown as a header row followed by its items. A
     * section with n items takes n + 1 rows, header first, and sections keep their insertion order
     * through the LinkedHashMap.
     */
    public class SeparatedListAdapter extends BaseAdapter {

        /**
         * The header adapter holds the same section names in the same order, so header number k
         * belongs to the k-th section here.
         */
        public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();
        public final ArrayAdapter<String> headers;
        /**
         * View type 0 is reserved for headers; item types from each section are shifted to start
         * after it.
         */
        public final static int TYPE_SECTION_HEADER = 0;

        public SeparatedListAdapter(Context context) {
            headers = new ArrayAdapter<String>(context, R.layout.header_exhibitor_sections);
        }

        /**
         * Adding the same name twice adds a second header but replaces the adapter in the map,
         * leaving the header list longer than the map.
         */
        public void addSection(String section, Adapter adapter) {
            headers.add(section);
            sections.put(section, adapter);
        }

        /**
         * Walks the sections, subtracting each section's row count until the position falls inside
         * one. With sections A (3 items) and B (2 items), position 5 skips A's 4 rows to reach 1
         * in B and returns B's first item; a position past the end returns null.
         */
        public Object getItem(int position) {

            for (Object section : this.sections.keySet()) {
                Adapter adapter = sections.get(section);
                int size = adapter.getCount() + 1;
                if (position == 0) return section;
                if (position < size) return adapter.getItem(position - 1);

                // otherwise jump into next section
                position -= size;
            }
            return null;
        }

        /**
         * Each section adds its item count plus one header row.
         */
        public int getCount() {


            int total = 0;
            for (Adapter adapter : this.sections.values())
                total += adapter.getCount() + 1;
            return total;
        }

        /**
         * One type for headers plus every type each section reports.
         */
        @Override
        public int getViewTypeCount() {
            int total = 1;
            for (Adapter adapter : this.sections.values())
                total += adapter.getViewTypeCount();
            return total;
        }

        /**
         * Headers return 0; an item returns 1 plus the types used by earlier sections plus its own
         * adapter's type, so types from different sections never collide. Out of range gives -1.
         */
        @Override
        public int getItemViewType(int position) {


            int type = 1;
            for (Object section : this.sections.keySet()) {
                Adapter adapter = sections.get(section);
                int size = adapter.getCount() + 1;
                if (position == 0) return TYPE_SECTION_HEADER;
                if (position < size) return type + adapter.getItemViewType(position - 1);

                // otherwise jump into next section
                position -= size;
                type += adapter.getViewTypeCount();
            }


            return -1;
        }

        public boolean areAllItemsSelectable() {
            return false;
        }

        /**
         * Header rows cannot be clicked or selected.
         */
        @Override
        public boolean isEnabled(int position) {
            return (getItemViewType(position) != TYPE_SECTION_HEADER);
        }

        /**
         * Uses the same walk as getItem, counting sections so the matching header view is built.
         * ListView recycles by view type, so the convertView handed to either adapter comes from a
         * row of the same type.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            int sectionnum = 0;
            for (Object section : this.sections.keySet()) {
                Adapter adapter = sections.get(section);
                int size = adapter.getCount() + 1;
                if (position == 0) {
                    // Each header is bold in the shared typeface and tinted with the theme color
                    // when one is set; an unparseable color is ignored.
                    TextView header = (TextView) headers.getView(sectionnum, convertView, parent);
                    header.setTypeface(ConstantData.typeface, Typeface.BOLD);
                    try {
                        if (!GridHome.color_theme.equals("")) {


                            header.setBackgroundColor(Color.parseColor(GridHome.color_theme));


                        }
                    } catch (Exception e) {
                    }


                    return header;
                }
                if (position < size) {

                    // Position - 1 skips the header row to give the index inside this section.
                    return adapter.getView(position - 1, convertView, parent);
                }

                // otherwise jump into next section
                position -= size;
                sectionnum++;
            }
            return null;
        }

        /**
         * The row position serves as the id; ids are not stable across data changes.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }


    }


}
