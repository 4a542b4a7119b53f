/*
 * Shows a floating, draggable overlay that logs the latest network requests and their responses.
 * The constructor registers a listener with RequestBase. Each outgoing request is added to mList
 * with a placeholder response, and each response replaces the placeholder of the first entry with
 * the same URL, indented as JSON. notifyChange keeps mList sorted newest first and trimmed to five
 * entries, and the adapter renders it. Touches on the icon move the window through the
 * WindowManager params it shares with its creator: a tap toggles between the icon and the expanded
 * list, and a drag that ends while collapsed snaps the icon to the nearer screen side.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.network.RequestBase;
import cn.bravonix.client.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class FloatView extends RelativeLayout {

    private RecyclerView recyclerView;
    private float mTouchStartX;
    private float mTouchStartY;
    private WindowManager mWm;
    private WindowManager.LayoutParams mWmParams;
    private FloatAdapter mAdapter;
    private  ImageView imageView;
    /**
     * Height in pixels of the expanded panel, and the limit used to keep the window's top far
     * enough above the screen bottom.
     */
    private static final int HEIGHT = 500;
    private int mPx;
    private DisplayMetrics metrics = new DisplayMetrics();
    private static final int MAXCOUNT = 5;

    public FloatView(Context context, WindowManager.LayoutParams params, int resId, WindowManager wm, int px) {
        super(context);
        this.mWm = wm;
        this.mPx = px;
        mWm.getDefaultDisplay().getMetrics(metrics);
        View view = LayoutInflater.from(context).inflate(R.layout.item_float_view, this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        imageView = (ImageView) view.findViewById(R.id.image);
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
        this.mWmParams = params;
        mAdapter = new FloatAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        RequestBase.setRequestInfoListener(new OnGetRequestInfoListener() {
            @Override
            public void getResponseInfo(String url, String info) {
                // Only the first match in list order, the newest after sorting, gets the response.
                // If no entry has the URL, for example because it was trimmed away, the response
                // is dropped but the list is still refreshed.
                for (int i = 0; i < mList.size(); i++) {
                    PrintMode printModel = mList.get(i);
                    if (url.equals(printModel.url)) {
                        mList.set(i, new PrintMode(printModel.time,printModel.url, printModel.request,format(info)));
                        break;
                    }
                }
                notifyChange(mList);
                recyclerView.scrollToPosition(0);

            }

            @Override
            public void getRequestInfo(String url, String info) {

                // The time stamp is taken at request time and carried over when the response
                // arrives, so an entry keeps its place in the order.
                mList.add(new PrintMode(System.currentTimeMillis(), url,info, "wait....."));
                notifyChange(mList);
            }
        });

    }


    private void notifyChange(List<PrintMode> list) {
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                PrintMode printModel1 = (PrintMode) lhs;
                PrintMode printModel2 = (PrintMode) rhs;
                return (int) (printModel2.time - printModel1.time);
            }
        });
        if (list != null) {
            // Removes from the end, where the oldest entries sit after the descending sort, until
            // at most five remain; with six entries the oldest is dropped.
            while (list.size() > MAXCOUNT) {
                list.remove(list.size() - 1);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Although it is declared below the constructor, this initializer runs before the constructor
     * body, so the listener and adapter never see a null list.
     */
    private Vector<PrintMode> mList = new Vector<>();

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getRawX();
        float y = event.getRawY();
        int[] out = new int[2];
        imageView.getLocationOnScreen(out);
        int datax = out[0];
        int datay = out[1];

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float startx = event.getRawX();
                float starty = event.getRawY();
                // A press counts only if it is strictly inside the icon's bounds. Otherwise the
                // start point stays zero, and the moves and release that follow are not handled as
                // a drag.
                if (startx > datax && startx < datax + imageView.getWidth() && starty > datay && starty < datay + imageView.getHeight()) {
                    mTouchStartX = startx;
                    mTouchStartY = starty;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchStartX == 0 || mTouchStartY == 0) {
                    return super.onTouchEvent(event);
                }
                // Centers the icon horizontally under the finger and puts its bottom edge at the
                // finger. With a 96 by 96 icon and raw point (300, 800), the window moves to x
                // 252, y 704.
                mWmParams.x = (int) x - imageView.getWidth() + imageView.getWidth() / 2;
                mWmParams.y = (int) y - imageView.getHeight();
                mWm.updateViewLayout(this, mWmParams);
                break;
            case MotionEvent.ACTION_UP:
                if (mTouchStartX != 0 && mTouchStartY != 0) {
                    // A tap means the start and end raw coordinates are equal; any movement, even
                    // one pixel, makes it a drag.
                    if (mTouchStartX == x && mTouchStartY == y) {
                        if (recyclerView.getVisibility() == GONE) {
                            recyclerView.setVisibility(VISIBLE);
                            updateViewSize(metrics.widthPixels, HEIGHT);
                        } else {
                            recyclerView.setVisibility(GONE);
                            updateViewSize(mPx,mPx);
                        }
                    } else {
                        if (recyclerView.getVisibility() == GONE) {
                            // On a 1080 px wide screen, a release at x 600 puts the window at 1080
                            // − mPx, and a release at x 400 puts it at 0.
                            if (x > (metrics.widthPixels) / 2) {
                                mWmParams.x = metrics.widthPixels - mPx;
                            } else {
                                mWmParams.x = 0;
                            }
                            updatePostion();
                        }
                    }
                }

                // Clears the start point so the next gesture must begin with a fresh press on the
                // icon.
                mTouchStartX = mTouchStartY = 0;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Aligns the window's right edge with the screen: the full-width panel gets x 0 and the
     * collapsed icon gets widthPixels − mPx. The top is clamped even when collapsing; on a 1920 px
     * tall screen a y of 1600 becomes 1420.
     */
    private void updateViewSize(int width , int height){
        mWmParams.width = width;
        mWmParams.height = height;
        mWmParams.x = metrics.widthPixels - width;
        if(mWmParams.y>=(metrics.heightPixels-HEIGHT)){
            mWmParams.y=(metrics.heightPixels-HEIGHT);
        }
        updatePostion();
    }

    private void updatePostion() {
        mWmParams.windowAnimations = 16;
        mWm.updateViewLayout(this, mWmParams);
    }


    /**
     * Callback pair, keyed by URL, that delivers the request text and later the response text for
     * the same URL.
     */
    public interface OnGetRequestInfoListener {
        void getRequestInfo(String url, String info);

        void getResponseInfo(String url, String info);
    }
    private class MyHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView param;
        TextView tvUrl;
        TextView tvResponse;
        public MyHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            param = (TextView) itemView.findViewById(R.id.param);
            tvUrl= (TextView) itemView.findViewById(R.id.tvUrl);
            tvResponse= (TextView) itemView.findViewById(R.id.tvResponse);
        }
    }
    /**
     * Reads the outer mList directly, so every change to the list must be followed by
     * notifyDataSetChanged, as notifyChange does.
     */
    private class FloatAdapter extends RecyclerView.Adapter<MyHolder> {

        private SimpleDateFormat sdf = new SimpleDateFormat("HH时mm分ss秒");

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_response, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            PrintMode printModel = mList.get(position);
            // Puts each '&'-separated parameter on its own line: "a=1&b=2" shows as "a=1" and
            // "b=2" on two lines.
            String[] arr = printModel.request.split("&");
            StringBuilder sb = new StringBuilder();
            for (String str : arr) {
                sb.append(str + "\n");
            }
            holder.time.setText(sdf.format(new Date(printModel.time)));
            holder.tvUrl.setText(printModel.url);
            holder.param.setText(sb.toString());
            holder.tvResponse.setText(CommonUtils.unescapeUnicode(printModel.response));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    /**
     * One log entry with its time in epoch milliseconds; response holds a placeholder until the
     * matching response arrives.
     */
    private class PrintMode {
        public String url;
        public long time;
        public String request;
        public String response;

        public PrintMode(long time , String url,String request, String response) {
            this.time = time;
            this.url = url;
            this.request = request;
            this.response = response;
        }
    }

    /**
     * 格式化json
     */
    public static String format(String jsonStr) {
        // Each '{', '[' or ',' ends a line, and each '}' or ']' starts a new line one level out.
        // Every line then begins with one tab per open level. Quotes are not tracked, so these
        // characters inside string values split too. {"a":1,"b":[2]} becomes six lines: {, tab
        // "a":1,, tab "b":[, two tabs 2, tab ], }.
        int level = 0;
        StringBuffer jsonForMatStr = new StringBuffer();
        for (int i = 0; i < jsonStr.length(); i++) {
            char c = jsonStr.charAt(i);
            // Indentation is added just before the first character after a line break. Requiring
            // level > 0 also means the buffer is non-empty when its last character is read.
            if (level > 0 && '\n' == jsonForMatStr.charAt(jsonForMatStr.length() - 1)) {
                jsonForMatStr.append(getLevelStr(level));
            }
            switch (c) {
                case '{':
                case '[':
                    jsonForMatStr.append(c + "\n");
                    level++;
                    break;
                case ',':
                    jsonForMatStr.append(c + "\n");
                    break;
                case '}':
                case ']':
                    jsonForMatStr.append("\n");
                    level--;
                    jsonForMatStr.append(getLevelStr(level));
                    jsonForMatStr.append(c);
                    break;
                default:
                    jsonForMatStr.append(c);
                    break;
            }
        }
        return jsonForMatStr.toString();
    }

    /**
     * 得到分隔符
     */
    private static String getLevelStr(int level) {
        StringBuffer levelStr = new StringBuffer();
        for (int levelI = 0; levelI < level; levelI++) {
            levelStr.append("\t");
        }
        return levelStr.toString();
    }

    /**
     * Converts dp to pixels with the context's display metrics and returns 0 for a null context;
     * for example, 48 dp at density 2.0 gives 96.
     */
    public static float dp2Px(Context context, float dip) {
        if (context == null) {
            return 0;
        }
        TypedValue typedValue = new TypedValue();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }
}
