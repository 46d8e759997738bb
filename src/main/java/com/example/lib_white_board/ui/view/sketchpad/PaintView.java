/*
 * Implements an Android whiteboard view that draws strokes into an off-screen page bitmap, hosts
 * picture stickers, and lets the user cut, move, scale, copy or delete a rectangular selection. It
 * also keeps a list of pages, each with its own undo stack. Touch events are routed by input type,
 * function type and the layer hit on ACTION_DOWN: pen strokes go through PathManager and
 * currentPainter into paintCanvas, sticker touches go to the page's StickerBitmapList, and PICKON
 * touches drive the selection state held in cutBitmap, pickonMatrix and the pickon flags. Finished
 * strokes are reported outward through PathDrawListener and CachePolicy, and strokes fed in from
 * outside enter through startPath, moveSocketPath, upSocketPath and addPath. CachePolicy receives
 * a page snapshot every fifth undo entry, which redraw uses to replay only the tail of the stack.
 */
package com.example.lib_white_board.ui.view.sketchpad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.example.lib_white_board.R;
import com.example.lib_white_board.bean.MyMatrix;
import com.example.lib_white_board.bean.MyPaint;
import com.example.lib_white_board.bean.MyPath;
import com.example.lib_white_board.bean.MyRectF;
import com.example.lib_white_board.bean.PaintPath;
import com.example.lib_white_board.bean.Panel;
import com.example.lib_white_board.bean.PointXY;
import com.example.lib_white_board.oksocket.bean.StateBean;
import com.example.lib_white_board.oksocket.bean.TransformBean;
import com.example.lib_white_board.ui.view.sketchpad.PaintConstants.DragMode;
import com.example.lib_white_board.ui.view.sketchpad.PaintConstants.FunctionType;
import com.example.lib_white_board.ui.view.sketchpad.PaintConstants.PickonMode;
import com.example.lib_white_board.utils.BitmapUtil;
import com.example.lib_white_board.utils.LogUtil;
import com.example.lib_white_board.utils.PathUtil;
import com.google.gson.Gson;

import java.io.Externalizable;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PaintView extends View
        implements SketchMarker {
    /**
     * Static, so every PaintView shares it. width and height size the page bitmap and the big-view
     * target rect. smallWidth and smallHeight size the small-view rect and stay 0 until resizePage
     * sets them.
     */
    public static PageSize pageSize = new PageSize(); //canvas size
    /**
     * The same object as pageSize, so a change made through either name is seen through both.
     */
    public static final PageSize BoardSize = pageSize;

    /**
     * Static, so the last constructor or resizePage call sets them for every instance;
     * getThumbBitmap and new sticker lists read them.
     */
    private static int screenWidth; //screen width
    private static int screenHeight; //screen height
    public boolean visible = true;
    public Bitmap defaultBackground = null;

    /**
     * Bound to paintBitmap. Every committed stroke, cut, paste, erase and redraw is drawn here,
     * while onDraw only scales paintBitmap onto the screen.
     */
    public Canvas paintCanvas = null;

    public Bitmap paintBitmap = null;

    /**
     * SketchItem used for the next pen stroke. setupPainter replaces it for types 1 and 2, and the
     * selection code swaps in a ShearBitmap when it records a cut area.
     */
    private SketchItem currentPainter = null;

    private MyPaint basePaint = null;

    /**
     * The page on screen, always one of sketchList's entries; the page methods switch it and
     * onDraw reads its stickers and page-number colour.
     */
    public SketchData currentData = null;

    private int penColor = 0xFFFFFFFF;
    private float penSize = 5;
    private int eraserSize = 50;
    /**
     * setupPainter builds a PlainPen for 1 and an Eraser for 2; the value is also written into
     * each PaintPath as its operation.
     */
    private int currentPainterType = 1;
    private Context context;
    /**
     * Filled only by the two-argument constructor, with the same 1–3 size and colour codes that
     * onTouchEvent writes into PaintPath.
     */
    public Map<Integer, Integer> sizeMap = new HashMap<Integer, Integer>();
    public Map<Integer, Integer> colorMap = new HashMap<Integer, Integer>();
    /**
     * Rebuilt on every pen ACTION_DOWN; its path_handle gathers the raw points that go to
     * PathDrawListener.addPath when the stroke ends.
     */
    private PaintPath currentPath = new PaintPath();//The path currently being drawn
    private ToolbarListener stickerCallback = null;//Sticker callback
    private PathDrawListener paintCallBack = null;//Paint drawing PaintView callback
    private ShapeRenderer currentShape = null;
    private Style penStyle = Style.STROKE;
    private static FunctionType functionType;
    /**
     * functionType is the mode of the current gesture and defaultFunctionType the mode ACTION_UP
     * restores. A mode set on functionType alone therefore lasts one gesture, while
     * setFunctionType sets both. The chained assignment starts both at NORMAL.
     */
    private static FunctionType defaultFunctionType = functionType = FunctionType.NORMAL;
    /**
     * Cleared at the start of every touch event and set by endPickonSelect, actionUpPickon and
     * finishPaths; getPickonPosition swaps corners only while it is true.
     */
    private boolean pickonMoved = false;
    private PickonMode pickonMode = PickonMode.SELECT;
    /**
     * Static selection corners: first is the anchor point, current the opposite corner. Once the
     * corners are normalised, first is the top-left.
     */
    private static FirstCurrentPosition pickonPosition = null;
    private PathManager pathManager = null;

    private String sketchTag = null;
    private boolean antiAlias = true;

    /**
     * Chooses which target rect and text size onDraw uses; addToUndoStack copies it into each item
     * it stores.
     */
    private Boolean INBIGVIEWS = false;
    private MyPaint dashPath = null;
    private StickerBitmapList.MappingCall mappingCall;
    private float scaleRatio = 0f;

    /**
     * Selection size worked out by getPickonPosition as current minus first. It is negative while
     * the finger drags up or left of the anchor, and cutBitmap clamps it to the page bitmap.
     */
    private int pickonWidth;
    private int pickonHeight;
    /**
     * Where cutBitmap is drawn on the page. cutBitmap first translates it to the selection's
     * top-left, and accepted drags and zooms replace it with dragMatrix.
     */
    private MyMatrix pickonMatrix = null;

    /**
     * Candidate transform rebuilt on each move from startMatrix; it is copied into pickonMatrix
     * only when checkPickonBounds accepts it.
     */
    private MyMatrix dragMatrix = null;

    private MyRectF selectionRect;

    private MyPath scratchPath;

    /**
     * pickonMatrix as it stood when the current drag or zoom began, so each move applies the whole
     * offset or scale since the gesture started instead of adding up per-move steps.
     */
    private MyMatrix startMatrix = null;

    private MyMatrix bufferMatrix = new MyMatrix();
    private MyMatrix backupMatrix = new MyMatrix();

    private float pickonOffsetX = 0f, pickonOffsetY = 0f;
    protected Region clipRegion = null;
    private boolean drawingFlag = false;

    /**
     * True while a drag or zoom on the selection is armed; movePickon does nothing while it is
     * false.
     */
    private boolean pickonActive = false;

    /**
     * Copy of the selected pixels. It is recycled and set to null whenever it is pasted, deleted
     * or its page is cleared.
     */
    private Bitmap cutBitmap = null;

    /**
     * For a pen-mode drag this is the touch point at the drag's start and is not moved on later
     * moves. PHOTO input updates it on every move to get per-step deltas.
     */
    private float lastTouchX = 0f, lastTouchY = 0f;

    /**
     * Set once the selection has been moved, scaled or copied; while it is set, taps on the copy
     * button are ignored.
     */
    private boolean pickonDirty = false;
    private boolean pasted = false;
    /**
     * True once cutBitmap holds the current selection, so later touches reuse that copy instead of
     * cutting again.
     */
    private boolean pickonSaved = false;
    private boolean undoRedoFlag = false;
    /**
     * When true, the next drag move erases the original area and records a ShearBitmap. Copy sets
     * it false, so dragging a copy leaves the original in place.
     */
    private boolean shearPending = false;
    private boolean drawEnableNormal = false;
    /**
     * Page-number colour given to pages created from now on; onDraw draws each page's number in
     * its own indexPenColor.
     */
    public int defaultPenColor = Color.parseColor("#25FFFFFF");
    /**
     * Folder for cut-image PNGs and sticker files; getFileMyPath creates it when it is missing.
     */
    private String cachePath = null;
    private MyPaint textPaint;
    private DragMode dragMode = DragMode.lefttop2rightbottom;
    /**
     * Passed to PathManager.draw on every frame together with the canvas.
     */
    private Bitmap eraserBitmap = null;

    private MyPaint redPaint = null;
    private MyPath redPath = null;
    private Bitmap backgroundBitmap;

    private ExecutorService executor = Executors.newCachedThreadPool();

    public boolean isPasted() {
        return pasted;
    }

    /**
     * PNG path picked by cutBitmap. pasteShot turns it into a ShearBitmap record and then empties
     * it, so each cut is recorded once.
     */
    private String pendingBitmapPath = "";

    /**
     * Told by changePageToRight and changePageToLeft after currentIndex has moved to the next or
     * previous page.
     */
    public interface PageListener
    {
        void onNextPage();
        void onPreviousPage();
    }
   /**
    * PEN runs the full stroke, sticker and selection handling in onTouchEvent. PHOTO only moves
    * currentPainter by each finger step on ACTION_MOVE and draws it into the page.
    */
   public enum BoardInputType
   {
       PHOTO,PEN
   }
    /**
     * Host hooks. loadCachedBitmap is asked by redraw for snapshots at multiples of 5, and
     * onPageSaved delivers them. onPathSaved receives finished strokes and floating bitmaps,
     * onStickerSaved the value drawStickerBitmapList returns on each frame. onRepaint follows
     * every visible change, and onPageSwitched follows page changes and undo.
     */
    public interface CachePolicy
    {
        Bitmap loadCachedBitmap(int pageIndex, int undoSize);
        void onRepaint();
        void onPageSwitched(int pageIndex);
        void onPageSaved(int pageIndex, int undoSize, Bitmap bitmap);
        void onPathSaved(int pageIndex, SketchItem item);
        void onStickerSaved(String filePath);
    }
    /**
     * The layer the ACTION_DOWN hit, chosen from StickerBitmapList.getOnTouchType; the later MOVE,
     * UP and pointer events of the gesture follow it.
     */
    private enum TouchLayer
    {
        PAINT_LAYER,STICKER_BITMAP,STICKER_TOOL
    }
    private TouchLayer touchLayer;
    public static class PageSize
    {
        public int smallWidth = 0;
        public int smallHeight = 0;
        /**
         * Defaults used until resizePage replaces them; the constructor allocates paintBitmap at
         * this size.
         */
        public int width = 1980;
        public int height = 1080;
    }

    /** The screen (page) size given to the last PaintView sized by resizePage, and the display density. */
    public static class ScreenSize
    {
        public static float density = 1f;
        public int screenWidth;
        public int screenHeight;
    }
    /**
     * Single shared instance, written only by resizePage.
     */
    public static final ScreenSize screenInfo = new ScreenSize();

    private PageListener pageListener;
    /**
     * Listener handed to every StickerBitmap built afterwards by addPictureSticker and the
     * addSticker methods.
     */
    public void setCallBack3(StickerSelectListener watchMappingCallback)
    {
        this.mappingCallback = watchMappingCallback;
    }
    private StickerSelectListener mappingCallback;
    /**
     * Builds a unique PNG name under cachePath and creates the folder first if it is missing. A
     * failure to create the folder is only printed, so the caller still gets the path.
     */
    private String getFileMyPath()
    {
        String fileName = PathUtil.newId() + ".png";
        Log.e("setBitmap", "draw: getFileMyPath=" + fileName);
        if (cachePath != null)
        {
            File file = new File(cachePath);
            try
            {
                if (!file.exists())
                {
                    file.mkdirs();
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        String myPath = cachePath + "/" + fileName;
        return myPath;
    }
    /**
     * Stores the screen size in the static fields, builds the paints and the first page, then
     * allocates paintBitmap at the current pageSize.
     */
    public PaintView(Context context, int screenWidth, int screenHeight, String sketchName) {
        super(context);
        this.context = context;
        PaintView.screenWidth = screenWidth;
        PaintView.screenHeight = screenHeight;
        this.sketchName = sketchName;
        initPaints();
        recreateCanvasBitmap(pageSize.width, pageSize.height);
    }
    public static FunctionType getFunctionType() {
        return functionType;
    }

    public static int getHeightScreen() {
        return screenHeight;
    }

    /**
     * Works out which corner the drag started from and stores it in dragMode. Only once the drag
     * has ended (pickonMoved) does it swap coordinates so that first becomes the top-left and
     * dragMode goes back to lefttop2rightbottom. Finally it derives the selection size.
     */
    private void getPickonPosition()
    {
        if (pickonPosition.firstX < pickonPosition.currentX && pickonPosition.firstY < pickonPosition.currentY) {
            //Come from upper left corner

            dragMode = DragMode.lefttop2rightbottom;

        } else if (pickonPosition.firstX > pickonPosition.currentX && pickonPosition.firstY > pickonPosition.currentY) {
            //Come from the lower right corner
            dragMode = DragMode.rightbottom2lefttop;
            // Both axes are reversed, so both values swap: first (300,400) and current (100,200)
            // become first (100,200) and current (300,400), which gives a width and height of 200.
            if (pickonMoved) {
                float tempX = pickonPosition.firstX;
                pickonPosition.firstX = pickonPosition.currentX;//Swap the first and current coordinates
                pickonPosition.currentX = tempX;

                float tempY = pickonPosition.firstY;
                pickonPosition.firstY = pickonPosition.currentY;
                pickonPosition.currentY = tempY;
                dragMode = DragMode.lefttop2rightbottom;
            }
            Log.d("xdtisgod", " getPickonPosition : \u4ece\u53f3\u4e0b\u89d2\u62c9\u5230\u5de6\u4e0a\u89d2");
        } else if (pickonPosition.firstX < pickonPosition.currentX && pickonPosition.firstY > pickonPosition.currentY) {
            //Pull the upper right corner from the lower left corner
            dragMode = DragMode.leftbottom2righttop;
            // Only the Y values are out of order in this case, so only they swap.
            if (pickonMoved) {
                float tempY = pickonPosition.firstY;
                pickonPosition.firstY = pickonPosition.currentY;//Swap the first and current coordinates
                pickonPosition.currentY = tempY;
                dragMode = DragMode.lefttop2rightbottom;
            }
            Log.d("xdtisgod", " getPickonPosition : \u4ece\u5de6\u4e0b\u89d2\u62c9\u5230\u53f3\u4e0a\u89d2");
        }  else if (pickonPosition.firstX > pickonPosition.currentX && pickonPosition.firstY < pickonPosition.currentY) {
            //Pull the lower left corner from the upper right corner
            dragMode = DragMode.righttop2leftbottom;
            // Only the X values are out of order in this case, so only they swap.
            if (pickonMoved) {
                float tempX = pickonPosition.firstX;
                pickonPosition.firstX = pickonPosition.currentX;//Swap the first and current coordinates
                pickonPosition.currentX = tempX;
                dragMode = DragMode.lefttop2rightbottom;
            }
            Log.d("xdtisgod", " getPickonPosition : \u4ece\u53f3\u4e0a\u89d2\u62c9\u5230\u5de6\u4e0b\u89d2");
        }

        // If the X or Y values are equal, no branch above matches and the size on that axis is 0,
        // which cutBitmap then refuses to cut.
        pickonWidth = (int) (pickonPosition.currentX - pickonPosition.firstX);
        pickonHeight = (int) (pickonPosition.currentY - pickonPosition.firstY);
    }

    public static int getWidthScreen() {
        return screenWidth;
    }

    /**
     * Erases paintBitmap to fully transparent; CLEAR ignores the paint colour, so every pixel
     * becomes zero.
     */
    private void clearCanvas()
    {
        Paint clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paintCanvas.drawPaint(clearPaint);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }
    @SuppressLint("HandlerLeak")
    private void initPaints() {
        functionType = FunctionType.NORMAL;
        paintCanvas = new Canvas();
        basePaint = new MyPaint(Paint.DITHER_FLAG);
        basePaint.setColor(0xFF000000);
        basePaint.setDither(true);
        basePaint.setAntiAlias(true);
        basePaint.setStyle(Paint.Style.FILL);
        basePaint.setStrokeJoin(Paint.Join.ROUND);
        basePaint.setStrokeCap(Paint.Cap.SQUARE);
        currentData = new SketchData(this.currentIndex, PathUtil.newName(), defaultBackground,
                new StickerBitmapList(this, screenWidth, screenHeight), defaultPenColor);
        this.sketchList.add(currentData);
        currentPainterType = 1;
        // Builds currentPainter from the defaults: type 1, pen size 5 and penColor.
        setupPainter(currentPainterType, eraserSize, penSize, penColor);
        pickonMatrix = new MyMatrix();
        dragMatrix = new MyMatrix();
        startMatrix = new MyMatrix();
        pickonPosition = new FirstCurrentPosition();
        // Dash of 5 on and 5 off with phase 1, shared by the selection outline paint and the red
        // outline paint.
        DashPathEffect defaultEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        dashPath = new MyPaint();
        dashPath.setAntiAlias(true);
        dashPath.setFilterBitmap(true);
        dashPath.setColor(0xFFFFFFFF);
        dashPath.setStyle(Style.STROKE);
        dashPath.setStrokeWidth(1f);
        dashPath.setPathEffect(defaultEffect);

        redPaint = new MyPaint();
        redPaint.setAntiAlias(true);
        redPaint.setColor(0xFFFF0000);
        redPaint.setStyle(Style.STROKE);
        redPaint.setStrokeWidth(3f);
        redPaint.setPathEffect(defaultEffect);
        redPath = new MyPath();

        undoPath = new MyPath();
        pathManager = new PathManager();
        textPaint = new MyPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setFilterBitmap(true);
        textPaint.setTextSize(160f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#25FFFFFF"));
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // ARGB_8888 keeps the eraser icon's transparency; the image is drawn by PathManager during
        // onDraw.
        eraserBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eraser, opt);

        painterList = new ArrayList<SketchItem>();

        selectionRect = new MyRectF();

        scratchPath = new MyPath();

        clipRegion = new Region();
        // Selection toolbar icons. The delete icon's size is also the unit for every toolbar hit
        // box, the zoom corner and the minimum zoom size.
        deleteIcon = ((BitmapDrawable)this.getResources().getDrawable(R.drawable.ic_delete)).getBitmap();
        copyIcon = ((BitmapDrawable)this.getResources().getDrawable(R.drawable.ic_copy)).getBitmap();
        scaleIcon = ((BitmapDrawable)this.getResources().getDrawable(R.drawable.ic_scale)).getBitmap();
        deleteIconWidth = deleteIcon.getWidth();
        deleteIconHeight = deleteIcon.getHeight();

    }

    /**
     * Only ShapeHolder painters get a Curv renderer; the painter and its renderer reference each
     * other through setShap.
     */
    private void updateShape() {
        if (currentPainter instanceof  ShapeHolder)
        {
            currentShape = new Curv((ShapeHolder) currentPainter);
            ((ShapeHolder) currentPainter).setShap( currentShape);
        }
    }

    private Boolean touchEnabled = false;

    /**
     * onTouchEvent ignores all input until this is true, yet still returns true, so the view keeps
     * receiving the gesture.
     */
    public synchronized void setTouchEnabled(Boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // In other modes, such as PICKON, nothing is drawn here.
        if(functionType == FunctionType.NORMAL)
        {
            Rect rect;
            // Big view fills pageSize.width × height with a large page number; small view uses the
            // small rect and a smaller number.
            if (getInBigView())
            {
                textPaint.setTextSize(160f);
                rect = new Rect(0, 0, pageSize.width, pageSize.height);
            }
            else
            {
                textPaint.setTextSize(90f);
                rect = new Rect(0, 0, pageSize.smallWidth, pageSize.smallHeight);
            }
            if (paintBitmap != null && !paintBitmap.isRecycled())
            {
                Rect src = new Rect(0, 0, paintBitmap.getWidth(), paintBitmap.getHeight());
                // Scales the whole page bitmap into the target rect: for example a 1920×1080 page
                // drawn into a 960×540 small rect appears at half size.
                canvas.drawBitmap(paintBitmap, src, rect, null);
            }
            StickerBitmapList stickerBitmapList = currentData.stickerBitmapList;
            if (stickerBitmapList !=null)
            {
                if (this.cachePolicy!=null)
                {
                    // Stickers are drawn over the strokes on the screen canvas, not into
                    // paintBitmap; the returned path goes to the cache policy on every frame.
                    this.cachePolicy.onStickerSaved(stickerBitmapList.drawStickerBitmapList(canvas, getInBigView()));
                }
            }

            Log.d("oososooso4",System.currentTimeMillis()*1000000+"");
            // Strokes still in progress live only in PathManager, so they are drawn here on top
            // until they are committed to paintBitmap.
            pathManager.draw(canvas, eraserBitmap);
            textPaint.setColor(currentData.indexPenColor);
            // Draws the 1-based page number, centred in the target rect.
            canvas.drawText(String.valueOf(currentData.index + 1), rect.width() / 2, rect.height() / 2, textPaint);
        }
    }
    @Override
    protected void onMeasure(int oldWidthMeasureSpec, int oldheightMeasureSpec) {
        int width = MeasureSpec.getSize(oldWidthMeasureSpec);
        int height = MeasureSpec.getSize(oldheightMeasureSpec);
        float ratio = 0.5625f;
        Log.e("onMeasure", "oldWidthMeasureSpec=" + width + "oldheightMeasureSpec=" + height+"ratio="+ratio);
        int newWidthMeasureSpec = (int) (height/ratio);
        int newheightMeasureSpec = height;
        Log.e("onMeasure", "newWidthMeasureSpec=" + newWidthMeasureSpec + "newheightMeasureSpec=" + newheightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(newWidthMeasureSpec, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(newheightMeasureSpec, MeasureSpec.EXACTLY));
    }
    float touchDownX, touchDownY;
    /**
     * Stroke id of the local pen gesture, made by PathUtil.newId on each DOWN; PathManager keys
     * this stroke by it.
     */
    private long pressId = -1;
    /**
     * Maps pointer id to stroke id. It is cleared on DOWN and filled with the first finger only,
     * so extra fingers add no points to the stroke.
     */
    private Map<Integer, Long> pointerTimeMap = new HashMap<>();
    private Gson gson = new Gson();
    private MyPath undoPath;
    int touchCount = 0;
    /**
     * Set when a stroke hits the point cap; after that, the rest of the gesture adds no points and
     * UP does not finish the stroke a second time.
     */
    private Boolean pointerLimitReached = false;

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (touchEnabled)
        {
            int count = event.getPointerCount();
            float x = event.getX();
            float y = event.getY();
            Log.d("xdtisgod", "onTouchEvent,x=" + x + ",y=" + y);
            // Clamps coordinates from a finger past the top or left edge to 0, so the recorded
            // points stay on the page.
            if (x < 0f)
            {
                x = 0f;
            }
            if (y < 0f)
            {
                y = 0f;
            }
            // Reset on every event, so getPickonPosition swaps corners only when a later step of
            // this event sets it.
            pickonMoved = false;
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (inputType == BoardInputType.PEN)
                    {
                        touchCount = 0;
                        touchCount++; //When you first down, it is equal to 1
                        paintCallBack.setDrawEnabled( true);
                        // Fresh raw record of the stroke, tagged with the painter type and page
                        // size so whoever receives it can rescale the points.
                        currentPath = new PaintPath();
                        Panel panel = new Panel();
                        panel.setHeight(pageSize.height);
                        panel.setWidth(screenWidth);
                        currentPath.setOperate(currentPainterType);
                        currentPath.setPanel(panel);
                        //point
                        currentPath.path_handle = new ArrayList<PointXY>();
                        currentPath.path_handle.add(new PointXY(x, y));
                        //Size, set it to a single number 1, 2, 3
                        if (penSize == 5)
                        {
                            currentPath.setSize(1);
                        }
                        else if (penSize == 7)
                        {
                            currentPath.setSize(2);
                        }
                        else {
                            currentPath.setSize(3);
                        }
                        //Color codes 1, 2, 3 stand for white, red and any other color
                        if (penColor == -1)
                        {
                            currentPath.setColor(1);
                        }
                        else if (penColor == -65536)
                        {
                            currentPath.setColor(2);
                        }
                        else {
                            currentPath.setColor(3);
                        }
                        touchDownX = x;
                        touchDownY = y;
                        stickerCallback.onSave();
                        if (functionType == FunctionType.NORMAL)
                        {
                            // A timestamp id marks this stroke as not yet reported. Each later
                            // path through PathDrawListener.addPath empties it, so a stroke is
                            // sent at most once.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                            String format = simpleDateFormat.format(new Date());
                            pathManager.setId(format);

                                // The hit test decides the layer for the whole gesture: -1 empty
                                // page, 0 a sticker, 1 a sticker's tool bar.
                                int touch = currentData.stickerBitmapList.getOnTouchType(x, y);
                                switch (touch)
                                {
                                    case -1:
                                        //Draw
                                        this.touchLayer = TouchLayer.PAINT_LAYER;
                                        pressId = PathUtil.newId();
                                        pointerTimeMap.clear();
                                        pointerTimeMap.put(event.getPointerId(event.getActionIndex()), pressId);
                                        pointerLimitReached = false;
                                        // Starts the stroke at the action pointer's own position
                                        // rather than the clamped x and y.
                                        startPath(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()), pressId, currentPainterType,eraserSize,penSize,penColor);
                                        Log.e("xdtisgod", "触摸DOWN id=" + pressId);
                                        break;
                                    case 0:
                                        //Sticker
                                        Log.d("xdtisgod", ">>>>   点击了 贴图      <<<<");
                                        this.touchLayer = TouchLayer.STICKER_BITMAP;
                                        //Handling the rest of the logic
                                        currentData.stickerBitmapList.onTouchEvent(event);
                                        if (cachePolicy!=null)
                                        {
                                            cachePolicy.onRepaint();
                                        }
                                        break;
                                    case 1:
                                        //Sticker tool
                                        Log.d("xdtisgod", ">>>>   点击了 贴图工具栏    <<<<");
                                        this.touchLayer = TouchLayer.STICKER_TOOL;
                                        if (cachePolicy!=null)
                                        {
                                            cachePolicy.onRepaint();
                                        }
                                }
                        }
                        else if (functionType == FunctionType.PICKON) {
                            // SELECT starts a new rubber-band rectangle; DRAG tests whether the
                            // tap is on the selection, its tools or outside it.
                            if (pickonMode == PickonMode.SELECT) {
                                pickonRecord = new TransformBean();
                                pickonDragRecord = new StateBean();
                                pickonDragRecord.setFlag(false);
                                pickonRecord.setEnabled(false);
                                beginPickonSelect(x, y);
                                Log.e("mPickonMode", "down1" + x + "==" + y);
                            } else if (pickonMode == PickonMode.DRAG) {
                                actionDownPickon(x, y);
                                Log.e("mPickonMode", "down2" + x + "==" + y);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (inputType == BoardInputType.PEN)
                    {
                        if (functionType == FunctionType.NORMAL)
                        {
                            if (this.touchLayer == TouchLayer.PAINT_LAYER)
                            {
                                Log.e("xdtisgod", "" + count);
                                for (int i = 0; i < event.getPointerCount(); i++)
                                {
                                    for (Map.Entry<Integer, Long> entry : this.pointerTimeMap.entrySet())
                                    {
                                        if (entry.getKey() == event.getPointerId(i))
                                        {
                                            long value = entry.getValue();
                                            // A stroke may hold about 300 points. The first move
                                            // past that finishes and reports the stroke, shows a
                                            // toast and turns drawing off, and pointerLimitReached
                                            // keeps the following moves out.
                                            if (currentPath.path_handle.size() > 300 && !pointerLimitReached)
                                            {
                                                currentPath.path_handle.add(new PointXY(x, y));
                                                finishPaths(event.getX(i), event.getY(i));
                                                Toast.makeText(context, "您的笔划长度已超出上限", Toast.LENGTH_LONG).show();
                                                if (!TextUtils.isEmpty(this.pathManager.getId()))
                                                {
                                                    paintCallBack.addPath( currentPath,currentIndex);
                                                    this.pathManager.setId("");
                                                }
                                                pointerLimitReached = true;
                                                paintCallBack.setDrawEnabled( false);
                                            }
                                            else
                                            {
                                                // path_handle keeps the clamped position of the
                                                // event's first pointer, while PathManager gets the
                                                // matched pointer's own coordinates.
                                                currentPath.path_handle.add(new PointXY(x, y));
                                                moveSocketPath(event.getX(i), event.getY(i), value, true);
                                            }
                                            Log.e("add", value + "getValue");
                                        }
                                    }
                                }
                            }
                            else if (this.touchLayer == TouchLayer.STICKER_BITMAP)
                            {
                                //Sticker
                                currentData.stickerBitmapList.onTouchEvent(event);
                                if (cachePolicy!=null)
                                {
                                    cachePolicy.onRepaint();
                                }
                            }

                        }
                        else if (functionType == FunctionType.PICKON) {
                            if (pickonMode == PickonMode.SELECT) {
                                updatePickonSelect(x, y);
                                Log.e("mPickonMode", "move1" + x + "==" + y);
                            } else if ((pickonMode == PickonMode.DRAG) || (pickonMode == PickonMode.ZOOM)) {
                                movePickon(x, y, event);
                                Log.e("mPickonMode", "move2" + x + "==" + y);
                            }
                        }
                    }
                    else if (inputType == BoardInputType.PHOTO)
                    {
                        // Moves the painter by the step since the last move, then draws it into
                        // the page bitmap.
                        currentPainter.touchMove(event.getX(event.getActionIndex()) - lastTouchX, event.getY(event.getActionIndex()) - lastTouchY);
                        lastTouchX = event.getX(event.getActionIndex());
                        lastTouchY = event.getY(event.getActionIndex());
                        currentPainter.draw(paintCanvas, new Matrix());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    Log.e("xdtisgod", "\u89e6\u6478UP ");
                    stickerCallback.onUndo();
                    if (inputType == BoardInputType.PEN)
                    {
                        if (functionType == FunctionType.NORMAL)
                        {
                            if (this.touchLayer == TouchLayer.PAINT_LAYER)
                            {
                                // Only the first finger's entry can match pointer 0, and only if
                                // the cap has not already finished the stroke.
                                for (Map.Entry<Integer, Long> entry : this.pointerTimeMap.entrySet())
                                {
                                    if (entry.getKey() == event.getPointerId(0) && !pointerLimitReached)
                                    {
                                        // Commits every live path onto paintBitmap before the last
                                        // point is added and the raw path is reported.
                                        finishPaths(x, y);
                                        currentPath.path_handle.add(new PointXY(x, y));
                                        if (!TextUtils.isEmpty(this.pathManager.getId()))
                                        {
                                            paintCallBack.addPath ( currentPath, currentIndex);
                                            this.pathManager.setId("");
                                        }
                                    }
                                }
                            }
                            else if (this.touchLayer == TouchLayer.STICKER_BITMAP)
                            {
                                //Sticker
                                currentData.stickerBitmapList.onTouchEvent(event);
                                if (cachePolicy!=null)
                                {
                                    cachePolicy.onRepaint();
                                }
                            }
                        }
                        else if (functionType == FunctionType.PICKON) {
                            if (pickonMode == PickonMode.SELECT) {
                                endPickonSelect(x, y);
                                Log.e("mPickonMode", "up1" + x + "==" + y);
                            } else if ((pickonMode == PickonMode.DRAG) || (pickonMode == PickonMode.ZOOM) || (pickonMode == PickonMode.NONE)) {
                                actionUpPickon(x, y);
                            }
                            Log.e("mPickonMode", "up2" + x + "==" + y);
                        }

                        // Restores the mode from setFunctionType, so a one-off mode, such as the
                        // NORMAL set by addStickerFromPath, ends with this gesture.
                        functionType = defaultFunctionType;
                        paintCallBack.setDrawEnabled( false);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    stickerCallback.onUndo();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    //multiple
                    if (inputType == BoardInputType.PEN && functionType == FunctionType.NORMAL)
                    {
                        if (this.touchLayer == TouchLayer.STICKER_BITMAP)
                        {
                            currentData.stickerBitmapList.onTouchEvent(event);
                            if (cachePolicy!=null)
                            {
                                cachePolicy.onRepaint();
                            }
                        }

                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    Log.e("xdtisgod", "\u591a\u70b9\u89e6\u6478UP ");
                    if (inputType == BoardInputType.PEN) {
                        if (functionType == FunctionType.PICKON)
                        {
                            if ((pickonMode == PickonMode.DRAG) || (pickonMode == PickonMode.ZOOM))
                            {
                                // Lifting one of two fingers ends the drag or zoom. The remaining
                                // finger's moves are ignored, since NONE matches no ACTION_MOVE
                                // branch, and its UP returns to DRAG through actionUpPickon.
                                pickonMode = PickonMode.NONE;
                            }
                        }
                        else if (functionType == FunctionType.NORMAL) {
                            if (this.touchLayer == TouchLayer.PAINT_LAYER) {
                                for (Map.Entry<Integer, Long> entry : this.pointerTimeMap.entrySet()) {
                                    // Lifting the drawing finger while another stays down ends the
                                    // stroke here; the early return skips the rest of the
                                    // handling.
                                    if (entry.getKey() == event.getPointerId(event.getActionIndex()) && !pointerLimitReached) {
                                        upSocketPath(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()), entry.getValue());
                                        currentPath.path_handle.add(new PointXY(x, y));
                                        paintCallBack.setDrawEnabled(false);
                                        if (!TextUtils.isEmpty(this.pathManager.getId())) {
                                            paintCallBack.addPath(currentPath, currentIndex);
                                            this.pathManager.setId("");
                                        }
                                        return true;
                                    }
                                }
                                // Also returns when the lifted finger was not the drawing one, so
                                // nothing else in this event runs.
                                return true;
                            }
                            else if (this.touchLayer == TouchLayer.STICKER_BITMAP) {
                                //Sticker
                                currentData.stickerBitmapList.onTouchEvent(event);
                                if (cachePolicy != null) {
                                    cachePolicy.onRepaint();
                                }
                            }
                        }
                    }
            }
        }
        return true;
    }

    /**
     * Rebuilds the painter at once so the next stroke uses the new setting.
     */
    public void setAntiAlias(boolean antiAlias) {
        this.antiAlias = antiAlias;
        this.setupPainter(currentPainterType, this.eraserSize, this.penSize, this.penColor);
    }


    /**
     * Takes effect only at the next recreateCanvasBitmap, which draws it once into the new page
     * bitmap and then recycles it.
     */
    public void setBackgroundBitmap(Bitmap backgroundBitmap)
    {
        this.backgroundBitmap = backgroundBitmap;
    }


    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public void setCachePolicy(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    public CachePolicy cachePolicy;

    public void setCallBack2(PathDrawListener callBack2)
    {
        this.paintCallBack = callBack2;
    }

    public void setCanTouch(BoardInputType canTouch)
    {
        this.inputType = canTouch;
    }

    public void setCanvasBufferLoadCall(IndexSelectListener bufferLoadCall)
    {
        this.canvasBufferListener = bufferLoadCall;
    }

    /**
     * Values outside 1–4 fall back to 1; the painter is rebuilt and a repaint requested at once.
     */
    public void setCurrentPainterType(int painterType)
    {
        switch (painterType)
        {
            case 1:
                currentPainterType = 1;
                break;
            case 2:
                currentPainterType = 2;
                break;
            case 3:
                currentPainterType = 3;
                break;
            case 4:
                currentPainterType = 4;
                break;
            default:
                currentPainterType = 1;
        }
        setupPainter(currentPainterType, eraserSize, penSize, penColor);
        if (this.cachePolicy!=null)
        {
            cachePolicy.onRepaint();
        }
    }

    public void setEraserSize(int eraserSize) {
        this.eraserSize = eraserSize;
    }

    /**
     * Sets both the current and the restore mode, so the choice lasts past the end of the gesture.
     */
    public void setFunctionType(FunctionType type) {
        functionType = type;
        defaultFunctionType = type;
        if (this.cachePolicy!=null)
        {
            cachePolicy.onRepaint();
        }
    }

    /**
     * Changes only the index; currentData stays as it is.
     */
    public void setIndex(int index) {
        this.currentIndex = index;
    }

    /**
     * Applies to the current page and to pages created later.
     */
    public void setIndexPaintColor(int indexPaintColor) {
        defaultPenColor = indexPaintColor;
        currentData.indexPenColor = indexPaintColor;
    }

    public void setMappingInstructionCall(StickerBitmapList.MappingCall call)
    {
        this.mappingCall = call;
        this.currentData.stickerBitmapList.setMappingInstructionCall(this.mappingCall);
    }

    /**
     * Stores the colour without rebuilding currentPainter; it reaches strokes through startPath,
     * which rebuilds the painter with it. setStrokeColor rebuilds at once.
     */
    public void setPenColor(int penColor) {
        this.penColor = penColor;
    }

    public void setPenStyle(Paint.Style style) {
        this.penStyle = style;
    }

    public void setPickonMode(PickonMode type) {
        pickonMode = type;
    }

    /**
     * The touch handler turns 5 and 7 into size codes 1 and 2 and any other width into 3.
     */
    public void setSize(int width)
    {
        penSize = width;
        setupPainter(currentPainterType, eraserSize, penSize, penColor);
        if (this.cachePolicy!=null)
        {
            cachePolicy.onRepaint();
        }
    }

    public void setStrokeColor(int color)
    {
        penColor = color;
        setupPainter(currentPainterType, eraserSize, penSize, penColor);
    }

    public void setUndoRedo(boolean flag) {
        undoRedoFlag = flag;
    }

    /**
     * After a drag, zoom or two-finger lift, the next DOWN tests the selection again in DRAG mode;
     * pickonMoved lets a later getPickonPosition normalise the corners.
     */
    private void actionUpPickon(float x, float y) {
        Log.d("xdtisgod", ">>> actionUpPickon_Drag <<<");

        pickonMoved = true;
        pickonMode = PickonMode.DRAG;
    }

    /**
     * The three boxes cover the whole selection except its bottom-right icon-sized corner, which
     * handleToolbarTouch treats as the zoom handle. For example, with corners (100,100) and
     * (300,300) and a 40×40 icon, (280,280) is outside and (280,200) inside.
     */
    private boolean isInsideSelection(float x, float y) {
        if (x >= pickonPosition.firstX
                && x <= pickonPosition.currentX - deleteIconWidth
                && y >= pickonPosition.firstY
                && y <= pickonPosition.currentY - deleteIconHeight) {
            return true;
        } else if (x > pickonPosition.currentX - deleteIconWidth
                && x <= pickonPosition.currentX
                && y >= pickonPosition.firstY
                && y <= pickonPosition.currentY - deleteIconHeight) {
            return true;
        } else if (x >= pickonPosition.firstX
                && x <= pickonPosition.currentX - deleteIconWidth
                && y > pickonPosition.currentY - deleteIconHeight
                && y <= pickonPosition.currentY) {
            return true;
        }
        return false;
    }

    /**
     * Hit-tests the toolbar below the selection (copy, delete) and the zoom corner inside it, and
     * runs that tool. It returns false when none was hit, so the caller commits the selection and
     * starts a new one.
     */
    private boolean handleToolbarTouch(float x, float y) {
        // Copy box: icon-sized, 5 pixels left of the delete box and 5 below the bottom edge. With
        // currentX 500 and a 40-wide icon, x must lie between 415 and 455.
        if (x > pickonPosition.currentX - deleteIconWidth * 2 - 5
                && x < pickonPosition.currentX - deleteIconWidth - 5
                && y > pickonPosition.currentY + 5
                && y < pickonPosition.currentY + 5 + deleteIconHeight
                && !pickonDirty) {
            //Copy
            Log.d("xdtisgod", "isTouchStickerTools: 点击了复制1");
            // Copy is offered only while nothing has moved yet. The piece is cut once (pickonSaved)
            // and shearPending is off, so dragging the copy never erases the original.
            if (!pickonSaved) {
                cutBitmap(false);
            }
            shearPending = false;
            pickonDirty = true;
            if (cachePolicy!=null)
            {
                cachePolicy.onRepaint();
            }
            // Setting this flag stops pasteShot from overwriting pickonDragRecord with the saved
            // rectangle.
            pickonDragRecord.setFlag(true);
            return true;

        } else if (x > pickonPosition.currentX - deleteIconWidth
                && x < pickonPosition.currentX
                && y > pickonPosition.currentY + 5
                && y < pickonPosition.currentY + 5 + deleteIconHeight) {
            //Delete
            pickonMode = PickonMode.DRAG;
            // Reaches this point even if the selection was never dragged, so a pending cut is made
            // first.
            pickonActive = true;

            if (!pickonSaved) {
                cutBitmap(true);
            }

            // If the selection was never moved, the original area is still on the page, so it is
            // erased here and its rectangle is saved for pickonDragRecord.
            if (!pickonDirty) {
                currentPainter =  new ShearBitmap();
                // Add the undoredo effect of cropping
                ((ShearBitmap) currentPainter).setRedoRectF(pickonPosition.firstX, pickonPosition.firstY, pickonPosition.currentX, pickonPosition.currentY);
                ((ShearBitmap) currentPainter).drawEraser(paintCanvas);
                onPathAdded(currentPainter);
                savedLeft = pickonPosition.firstX;
                savedTop = pickonPosition.firstY;
                savedRight = pickonPosition.currentX;
                savedBottom = pickonPosition.currentY;
                Log.d("xdtisgod", "\u5c06painter\u5b58\u5165\u6808\u4e2d\u5220\u9664=" + pickonPosition.firstX + "--" + pickonPosition.firstY + "--" + pickonPosition.currentX + "--" + pickonPosition.currentY);

            }
            // StateBean's scale and rotation slots carry the right and bottom edges of the erased
            // area.
            pickonDragRecord.setOffsetX(savedLeft);
            pickonDragRecord.setOffsetY(savedTop);
            pickonDragRecord.setScale(savedRight);
            pickonDragRecord.setRotation(savedBottom);
            float[] v = new float[9];
            pickonMatrix.getValues(v);
            pickonRecord.setMatrix(v);
            pickonRecord.setOffsetX(pickonPosition.firstX);
            pickonRecord.setOffsetY(pickonPosition.firstY);
            pickonRecord.setScale(pickonPosition.currentX);
            pickonRecord.setRotation(pickonPosition.currentY);
            pickonRecord.setEnabled(true);

            pickonDirty = true;
            shearPending = false;
            Log.d("xdtisgod", "actionMovePickon_Drag: \u6e05\u9664\u88c1\u526a\u533a\u57df");
            // Recycling before pasteCutImage means nothing is pasted back, so the erased area
            // stays empty.
            if (cutBitmap != null)
            {
                cutBitmap.recycle();
                cutBitmap = null;
                Log.d("xdtisgod", "isTouchStickerTools: 回收裁剪的图片");
            }
            pasteCutImage();
            pickonDirty = false;
            pickonActive = false;
            pickonSaved = false;
            pickonMode = PickonMode.SELECT;
            // Starts a fresh selection anchored at the tap point.
            pickonPosition.firstX = x;
            pickonPosition.firstY = y;
            pickonMatrix.reset();
            startMatrix.reset();
            dragMatrix.reset();
            if (cachePolicy!=null)
            {
                cachePolicy.onRepaint();
            }
            Log.d("xdtisgod", "isTouchStickerTools: 点击了删除1");
            return true;

        } else if (x > pickonPosition.currentX - deleteIconWidth
                && x <= pickonPosition.currentX
                && y > pickonPosition.currentY - deleteIconHeight
                && y <= pickonPosition.currentY) {
            //Zoom
            Log.d("xdtisgod", "isTouchStickerTools: 点击了缩放");
            // zoomMode 1 is one-finger scaling about the selection's top-left corner.
            zoomMode = 1;
            pickonActive = true;
            pickonDirty = true;

            if (!pickonSaved) {
                cutBitmap(true);
            }
            pickonMode = PickonMode.ZOOM;
            // Distance from the touch to the top-left corner: tapping (340,330) with first
            // (100,100) gives 240² + 230² under the root, about 332.
            zoomOldDistance = (float)Math.sqrt( (x - pickonPosition.firstX) * (x - pickonPosition.firstX)+ (y - pickonPosition.firstY)  * (y - pickonPosition.firstY));
            Log.d("xdtisgod", "old_distance: " + zoomOldDistance);
            // movePickon scales this starting matrix, so the ratio applies to the whole gesture.
            startMatrix.set(pickonMatrix);
            return true;
        }
        return false;
    }

    /**
     * Wires the sticker listener into the current page's sticker list; changePageToRight and
     * ensurePages do the same for the pages they add.
     */
    public void setListeners(ToolbarListener sticker, PageListener callback) {
        stickerCallback = sticker;
        this.currentData.stickerBitmapList.setCallBack(sticker);
        this.currentData.stickerBitmapList.setMappingInstructionCall(mappingCall);
        this.pageListener = callback;
    }

    /**
     * Begins a stroke with its own painter settings, so strokes from outside can use a type, size
     * and colour different from the local pen. The new painter joins PathManager under pathId, and
     * its first point is drawn into paintBitmap straight away.
     */
    public void startPath(float x, float y, long pathId, int painterType, float eraserSize, float size, int color)
    {
        Log.e("xdtisgod", "" + pathId);
        // Rebinds the canvas in case paintBitmap was replaced since the last stroke.
        paintCanvas.setBitmap(paintBitmap);
        setupPainter(painterType, eraserSize, size, color);
        flushDrawing();
        // Locks the live path list, which moveSocketPath, upSocketPath, finishPaths and
        // finishPathsAtLast lock too, so none of them interleave with this setup.
        synchronized (pathManager.getPathList())
        {
            currentPainter.setId(pathId);
            currentPainter.resetPath();
            currentPainter.setIsUp(true);
            // Type 2 tells PathManager the stroke erases; every other type is passed as -1.
            if (painterType == 2)
            {
                pathManager.setPaintType(2);
            }
            else
            {
                pathManager.setPaintType(-1);
            }
            pathManager.addPath(currentPainter, pathId);
            pathManager.onDown(pathId, x, y);
            Matrix matrix = new Matrix();
            matrix.setScale(1, 1, 0, 0);
            if (pathManager.getPathList().size() > 0)
            {
                // Draws every live entry with this id, normally just the one added above.
                for (int i = pathManager.getPathList().size() - 1; i >= 0; i--)
                {
                    if (pathManager.getPathList().get(i).getId() == pathId)
                    {
                        pathManager.getPathList().get(i).draw(paintCanvas, matrix);
                    }
                }
            }
            if (stickerCallback != null)
            {
                stickerCallback.onRedo();
            }
        }
        if (cachePolicy!=null)
        {
            cachePolicy.onRepaint();
        }
    }

    /**
     * Types other than 1 and 2 keep the previous painter. The eraser's width is one fortieth of
     * the page width: 1920 / 40 = 48.
     */
    public void setupPainter(int currentPainterType, float eraserSize, float size, int penColor) {

        switch (currentPainterType) {
            case 1:

                currentPainter = new PlainPen(size, penColor, this.penStyle,antiAlias);
                break;
            case 2:

                currentPainter = new Eraser(pageSize.width / 40f);
                break;
        }
        updateShape();

    }

    /**
     * save image
     */
    private void saveBitmap(String filePath, Bitmap bitmap) {
        if (bitmap != null) {
            // A selection too small to cut leaves the bitmap null, and then nothing is written.
            BitmapUtil.save(filePath, bitmap);
            Log.d("xdtisgod", "\u56fe\u7247\u5df2\u4fdd\u5b58\u81f3 : " + filePath);
        }
    }

    @SuppressLint("FloatMath")
    private float getPointerDistance(MotionEvent event) {
        float finalDistance = 0;
        if (event.getPointerCount() > 1) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            finalDistance = (float) Math.sqrt(x * x + y * y);
        }
        return finalDistance;
    }

    /**
     * The list index is the page index. CopyOnWriteArrayList iterators never throw on concurrent
     * change, so pages can be added while others read the list.
     */
    public List<SketchData> sketchList = new CopyOnWriteArrayList<>();
    public int currentIndex = 0;
    /**
     * changePageToRight stops adding pages at this count and shows a toast instead.
     */
    private int maxPages = 20;

    public void onPathAdded(SketchItem item)
    {
    }
    /**
     * Appends item to the page's undo stack. For the current page, every fifth entry also hands a
     * snapshot of paintBitmap to the cache policy: after the 10th entry it gets (currentIndex, 10,
     * paintBitmap). redraw uses these snapshots.
     */
    public void addToUndoStack(SketchItem item, int pageIndex)
    {
        if (item != null)
        {
            item.setDrawInBig(INBIGVIEWS);
            this.sketchList.get(pageIndex).mUndoStack.add(item);
            if (pageIndex == currentIndex && cachePolicy!=null)
            {
                if (sketchList.get(pageIndex).mUndoStack.size() % 5 == 0)
                {
                    cachePolicy.onPageSaved(currentIndex, sketchList.get(pageIndex).mUndoStack.size(), paintBitmap);
                }
            }
            Log.e("xdtisgod", "将painter存入栈中");
        }
    }

    public boolean canUndo() {
        SketchData model = currentData;
        return model.mUndoStack.size() > 0;
    }

    /**
     * Adds a picture at most while the page's sticker list has room, then selects it with its
     * tools shown at its top-left. When the list is full, the sticker listener's onClear is called
     * instead. Either way the view returns to NORMAL mode with pen type 1.
     */
    public void addPictureSticker(String id,Bitmap bitmap, String path)
    {
        if(bitmap==null || bitmap.isRecycled())
            return;
        if (this.currentData.stickerBitmapList.isSurplus())
        {
            Log.d("xdtisgod", "添加图片到view中");
            StickerBitmap stickerBitmap = new StickerBitmap(this,this.currentData.stickerBitmapList,bitmap,path,cachePath,pageSize.width,pageSize.height,null,mappingCallback, id);
            stickerBitmap.setCallBack(stickerCallback);
            this.currentData.stickerBitmapList.addStickerBitmap(stickerBitmap);
            // The placed picture is the touched sticker with its tools on, as after a tap on it, so the
            // host's OK/Cancel bar takes the place of its tool bar until it is confirmed or cancelled.
            PointF leftTop = new PointF();
            stickerBitmap.getLeftTopPointF(leftTop);
            this.currentData.stickerBitmapList.setIsStickerToolsDraw(true, leftTop);
        }
        else
        {
            stickerCallback.onClear();
            Log.d("xdtisgod", "同时操作的图片太多了");
        }
        pickonMoved = false;
        functionType = FunctionType.NORMAL;
        currentPainterType = 1;
    }
    /**
     * Reports item first, then draws it into paintBitmap only when pageIndex is the current page;
     * other pages get it through the cache policy.
     */
    public void addPath(SketchItem item, int pageIndex) {

        if (this.cachePolicy!=null)
        {
            cachePolicy.onPathSaved(pageIndex,item);
        }
        if (pageIndex == currentIndex)
        {
            Matrix matrix = new Matrix();
            matrix.setScale(1, 1, 0, 0);
            item.draw(paintCanvas, matrix);
            stickerCallback.onRedo();
        }
        if (this.cachePolicy!=null)
        {
            cachePolicy.onRepaint();
        }
    }

    private float pickonX0, pickonY0, pickonX1, pickonY1, pickonX2, pickonY2, pickonX3, pickonY3;
    private Bitmap deleteIcon;
    private Bitmap copyIcon;
    private Bitmap scaleIcon;
    private int deleteIconWidth;
    private int deleteIconHeight;
    /**
     * pickonMoved is false during moves, so the corners are not swapped yet; width and height may
     * be negative until endPickonSelect.
     */
    public void updatePickonSelect(float x, float y) {
        pickonDirty = false;
        pickonPosition.currentX = x;
        pickonPosition.currentY = y;
        getPickonPosition();
        if (cachePolicy!=null)
        {
            cachePolicy.onRepaint();
        }
    }

    /**
     * Sets pickonMoved so that getPickonPosition swaps the corners into top-left and bottom-right
     * order.
     */
    public void endPickonSelect(float x, float y) {
        pickonPosition.currentX = x;
        pickonPosition.currentY = y;

        pickonMoved = true;

        getPickonPosition();

        if (cachePolicy!=null)
        {
            cachePolicy.onRepaint();
        }
    }
    /**
     * Adds a point to the live stroke with pathId and draws the new segment onto paintCanvas while
     * the path list is locked.
     */
    public void moveSocketPath(float x, float y ,long pathId ,boolean firstFlag)
    {
        synchronized (this.pathManager.getPathList())
        {
            Log.e("actionMoveNormal", x + "--" + y +"--" + pathId);
            this.pathManager.onSocketMove(x, y, pathId, paintCanvas);
            if (cachePolicy!=null)
            {
                cachePolicy.onRepaint();
            }
        }
    }
    /**
     * Ends one stroke by id while the list is locked, then asks for a repaint.
     */
    public void upSocketPath(float x, float y ,long pathId)
    {
        synchronized (pathManager.getPathList()) {
            finishPathById(pathId, x, y);
        }
        if (cachePolicy!=null)
        {
            cachePolicy.onRepaint();
        }
    }

    private IndexSelectListener canvasBufferListener;

    public void flushDrawing()
    {

    }

    private ArrayList<SketchItem> painterList;

    /**
     * Finds the first live path with this id, ends it at (x,y), commits it to paintBitmap, reports
     * it and removes it from the live list. Unknown ids change nothing but still trigger a
     * repaint.
     */
    private void finishPathById(long id,float x, float y)
    {
        Matrix matrix = new Matrix();
        matrix.setScale(1, 1, 0, 0);
        for (int i = 0; i < pathManager.getPathList().size(); i++)
        {
            if (pathManager.getPathList().get(i).getId() == id)
            {
                pathManager.getPathList().get(i).touchUp(x, y);
                pathManager.getPathList().get(i).draw(paintCanvas, matrix);
                if (this.cachePolicy!=null)
                {
                    cachePolicy.onPathSaved(currentIndex,pathManager.getPathList().get(i));
                }
                pathManager.getPathList().remove(i);
                if (stickerCallback != null)
                {
                    stickerCallback.onRedo();
                }
                break;
            }
        }
        if (cachePolicy!=null)
        {
            cachePolicy.onRepaint();
        }
    }

    /**
     * Commits every live path that has drawn something to paintBitmap, reports each one and then
     * empties the live list, so no stroke stays pending.
     */
    public void finishPaths(float x, float y) {
        synchronized (pathManager.getPathList())
        {
            Matrix matrix = new Matrix();
            matrix.setScale(1, 1, 0, 0);
            for (int i = 0; i < pathManager.getPathList().size(); i++)
            {
                if (pathManager.getPathList().get(i).hasDraw())
                {
                    // touchUp runs only when this is the sole live path; with several live paths
                    // each is drawn as it stands.
                    if (pathManager.getPathList().size() <= 1)
                    {
                        pathManager.getPathList().get(i).touchUp(x, y);
                    }
                    pathManager.getPathList().get(i).draw(paintCanvas, matrix);
                    if (this.cachePolicy!=null)
                    {
                        cachePolicy.onPathSaved(currentIndex,pathManager.getPathList().get(i));
                    }
                    if (stickerCallback != null) {
                        stickerCallback.onRedo();
                    }
                }
            }
            pathManager.clearPath();

        }
        if (cachePolicy!=null)
        {
            cachePolicy.onRepaint();
        }
        pickonMoved = true;
    }

    /**
     * Finds stickers on the current page whose bitmapId equals the path's URL and moves each one
     * to the first two points, rescaled from the sender's panel size to this page.
     */
    public void updateStickerMatrix(PaintPath paintPath)
    {
        for ( StickerBitmap stickerBitmap:currentData.stickerBitmapList.getStickerBitmaps())
        {
            if (stickerBitmap != null && paintPath.getUrl().equals(stickerBitmap.bitmapId))
            {
                List<PointXY> pointList = paintPath.point_handle;
                Panel panel = paintPath.getPanel();
                // Panel size assumed when the path carries no panel.
                float panelW = 1980f;
                float panelH = 1080f;
                if (panel != null)
                {
                    panelW = panel.getWidth();
                    panelH = panel.getHeight();
                }
                stickerBitmap.updateRemoteMatrix(pageSize.width,pageSize.height,panelW, panelH, pointList.get(0).getX(), pointList.get(0).getY(),
                        pointList.get(1).getX(), pointList.get(1).getY());
                if (this.cachePolicy!=null)
                {
                    cachePolicy.onRepaint();
                }
            }
        }
    }
    /**
     * Same as finishPaths, but a sole path ends at its own last point because no touch position
     * exists; changePage calls it before leaving a page.
     */
    public void finishPathsAtLast() {
        synchronized (pathManager.getPathList()) {
            Matrix matrix = new Matrix();
            matrix.setScale(1, 1, 0, 0);
            for (int i = 0; i < pathManager.getPathList().size(); i++)
            {
                if (pathManager.getPathList().get(i).hasDraw())
                {
                    if (pathManager.getPathList().size() <= 1)
                    {
                        Point point = pathManager.getPathList().get(i).getLastPoint();
                        pathManager.getPathList().get(i).touchUp(point.x, point.y);
                    }
                    pathManager.getPathList().get(i).draw(paintCanvas, matrix);
                    if (this.cachePolicy!=null)
                    {
                        cachePolicy.onPathSaved(currentIndex,pathManager.getPathList().get(i));
                    }
                    if (stickerCallback != null) {
                        stickerCallback.onRedo();
                    }
                }
            }
            pathManager.clearPath();

        }
        if (cachePolicy!=null)
        {
            cachePolicy.onRepaint();
        }
        pickonMoved = true;

    }

    private String sketchName;

    /**
     * One page: its undo stack, stickers, background and thumbnail, plus the colour of its page
     * number.
     */
    public static class SketchData implements Externalizable
    {
        private static final long serialVersionUID = 7981560250804078637L;

        /**
         * Items in drawing order; redraw replays them, and undo removes from the end.
         */
        private List<SketchItem> mUndoStack = new CopyOnWriteArrayList<>();
        public StickerBitmapList stickerBitmapList = null;
        /**
         * changePageToLeft skips the cache policy's page-switch call for pages marked drawn.
         */
        public boolean isDraw = false;
        private byte[] bytes;
        public String name;
        private int index;
        private Bitmap background;
        public Bitmap thumbBitmap;
        public int indexPenColor;
        public boolean isDraw()
        {
            return this.isDraw;
        }
        public void setDraw(boolean isDraw)
        {
            this.isDraw = isDraw;
        }

        public SketchData(int index, String name, Bitmap bitmap, StickerBitmapList stickerBitmapList, int indexPenColor)
        {
            this.index = index;
            this.name = name;
            this.background = bitmap;
            this.stickerBitmapList = stickerBitmapList;
            this.indexPenColor = indexPenColor;
        }

        public SketchData()
        {
        }

        @Override
        public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException
        {

        }

        @Override
        public void writeExternal(ObjectOutput out) throws IOException
        {

        }
    }

    /**
     * The current page bitmap as bytes, encoded by BitmapUtil.
     */
    public byte[] getBitmapArry()
    {
        byte[] datas = BitmapUtil.toBytes(paintBitmap);
        return datas;
    }

    public int getSkickerPicCount()
    {
       return currentData.stickerBitmapList.getStickerBitmapCount();
    }
    public int getSkickerPicSize()
    {
        return currentData.stickerBitmapList.getAllBitmapSize();
    }
    public PathDrawListener getCallBack2()
    {
        return paintCallBack;
    }

    public int getCurrentPainter()
    {
        return currentPainterType;
    }

    public Canvas getPaintCanvas()
    {
        if (paintCanvas != null)
        {
            return paintCanvas;
        }
        return null;
    }

    public int getPenColor() {
        return this.penColor;
    }

    public float getPenSize()
    {
        return this.penSize;
    }

    /**
     * Builds the current page's thumbnail at screen size. It draws the background or a default
     * colour, lays the strokes over it and stores a copy scaled to 800×1200 in
     * currentData.thumbBitmap.
     */
    public void getThumbBitmap()
    {
        Log.d("xdtisgod","widthScreen: "+screenWidth);
        Log.d("xdtisgod","heightScreen: "+screenHeight);
        Bitmap thumbBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(thumbBitmap);
        if (currentData.background == null)
        {
            //No background bitmap, fill with the default color
            Log.d("xdtisgod", "getThumbBitmap: color");
            // Context.getColor exists from API 23; below that the default-colour fill is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                canvas.drawColor(context.getColor(R.color.bg_default));
            }
        }
        else
        {
            Log.d("xdtisgod", "getThumbBitmap: bitmap");
            canvas.drawBitmap(BitmapUtil.scale(currentData.background, false, screenHeight, screenWidth), 0f, 0f, null);
        }
        canvas.drawBitmap(paintBitmap, 0f, 0f, null);
        canvas.save();
        canvas.restore();
        currentData.thumbBitmap = BitmapUtil.scale(thumbBitmap, true, 800, 1200);
        LogUtil.log("thumbBitmap", "" + BitmapUtil.toBytes(currentData.thumbBitmap).length);
    }

    public FirstCurrentPosition getmPickonFCPosition()
    {
        return pickonPosition;
    }
    public StickerBitmap.BitmapConfig enlargeSticker()
    {
        return currentData.stickerBitmapList.enlargeStickerBitmap();
    }
    public boolean canAddSticker()
    {
        return currentData.stickerBitmapList.isSurplus();
    }
    public StickerBitmap.BitmapConfig narrowSticker()
    {
        return currentData.stickerBitmapList.narrowStickerBitmap();
    }
    public String deleteSelectedSticker()
    {
        return currentData.stickerBitmapList.deleteOnTouchStickerBitmap();
    }
    public StickerBitmap.BitmapConfig drawOnTouchSticker()
    {
        return currentData.stickerBitmapList.drawOnTouchStickerBitmapInCanvas();
    }
    public void redrawStickerPath(PaintPath paintPath)
    {
        updateStickerMatrix(paintPath);
        currentData.stickerBitmapList.drawOnTouchStickerBitmapInCanvas(paintPath.getUrl());
    }
    public void removeSticker(String filePath)
    {
        currentData.stickerBitmapList.deleteOnTouchStickerBitmap(filePath);
    }
    /**
     * For each sticker with bitmapId on the page, loads the picture at bitmapPath at up to page
     * size, turns it upright from its EXIF orientation and swaps it in. Any floating bitmap in the
     * undo stack with the same id is pointed at the new path. Returns true only when the page is
     * the current one.
     */
    public Boolean updateSticker(String bitmapPath, String bitmapId, int pageIndex)
    {
        SketchData sketchData = this.sketchList.get(pageIndex);
        if (sketchData == null)
            return false;
        for (StickerBitmap stickerBitmap:sketchData.stickerBitmapList.getStickerBitmaps())
        {
            if (stickerBitmap != null && bitmapId.equals(stickerBitmap.bitmapId))
            {
                Bitmap bitmap = PhotoDraw.decodeSampledBitmapFromResource(bitmapPath, pageSize.width * 1, pageSize.height * 1);
                try
                {
                    ExifInterface exifInterface = new ExifInterface(bitmapPath);
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED);
                    // Orientations other than the three rotations keep 0°; 270° is applied as
                    // -90°, which gives the same result.
                    int rotationAngle = 0;
                    switch (orientation)
                    {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotationAngle = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotationAngle = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotationAngle = -90;
                            break;
                    }
                    Matrix matrix = new Matrix();
                    matrix.setRotate(rotationAngle, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                    Bitmap rect = Bitmap.createBitmap(bitmap,0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    if(bitmap.isRecycled()){
                        bitmap.recycle();
                    }

                    if (bitmap != null) {
                        stickerBitmap.updateBitmap(rect, bitmapPath);
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        }
        for (SketchItem sketchItem:sketchData.mUndoStack)
        {
            if (!TextUtils.isEmpty(sketchItem.getBitmapId()))
            {
                if (sketchItem.getBitmapId().equals(bitmapId))
                {
                    // Undo items with a bitmap id are treated as FloatBitmap entries.
                    FloatBitmap floatBitmap = (FloatBitmap) sketchItem;
                    floatBitmap.updateBitmapPath(bitmapPath);
                }
            }
        }
        if (this.currentIndex!= pageIndex)
        {
            return false;
        }
        return true;
    }
    /**
     * Places a placeholder sticker for a picture described by a path. The first point is the
     * top-left and the second the bottom-right, both in the sender's panel coordinates. With panel
     * 1980×1080, page 1920×1080 and points (990,0) and (1980,540), the sticker is 960×540 at
     * (960,0).
     */
    public void addStickerFromPath(PaintPath paintPath,int pageIndex)
    {
        SketchData page = null;
        try
        {
            page = sketchList.get(pageIndex);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if (page !=null)
        {
            Bitmap loadingBitmap;
            List<PointXY> pointList = paintPath.point_handle;
            Panel panel = paintPath.getPanel();
            float panelW = 1980f;
            float panelH = 1080f;
            if (panel != null)
            {
                panelW = panel.getWidth();
                panelH = panel.getHeight();
            }
            float bitmapW = (pointList.get(1).getX() - pointList.get(0).getX()) * pageSize.width / panelW;
            float bitmapH = (pointList.get(1).getY() - pointList.get(0).getY()) * pageSize.height / panelH;
            // A grey "Loading..." bitmap of the final size fills the box until updateSticker
            // brings the real picture.
            loadingBitmap = createLoadingBitmap((int)bitmapW,(int)bitmapH);
            MyMatrix matrix = new MyMatrix();
            matrix.postTranslate(pointList.get(0).getX() * pageSize.width / panelW, pointList.get(0).getY() * pageSize.height / panelH);
            StickerBitmap stickerBitmap = new StickerBitmap(this, page.stickerBitmapList, loadingBitmap, paintPath.getUrl(), cachePath,pageSize.width,pageSize.height,matrix,mappingCallback,"");
            page.stickerBitmapList.addStickerBitmap(stickerBitmap);
            functionType = FunctionType.NORMAL;
            currentPainterType = 1;
        }
    }

    /**
     * Same placement as addStickerFromPath, but the id, panel and corner points are passed in
     * directly.
     */
    public void addStickerFromBitmap(int pageIndex,String id,Panel panel,List<PointXY> pointList)
    {
        SketchData page = null;
        try
        {
            page = sketchList.get(pageIndex);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if (page !=null)
        {
            Bitmap loadingBitmap;
            float panelW = 1980f;
            float panelH = 1080f;
            if (panel != null)
            {
                panelW = panel.getWidth();
                panelH = panel.getHeight();
            }
            float bitmapW = (pointList.get(1).getX() - pointList.get(0).getX()) * pageSize.width / panelW;
            float bitmapH = (pointList.get(1).getY() - pointList.get(0).getY()) * pageSize.height / panelH;
            loadingBitmap = createLoadingBitmap((int)bitmapW,(int)bitmapH);
            MyMatrix matrix = new MyMatrix();
            matrix.postTranslate(pointList.get(0).getX() * pageSize.width / panelW, pointList.get(0).getY() * pageSize.height / panelH);
            StickerBitmap stickerBitmap = new StickerBitmap(this, page.stickerBitmapList, loadingBitmap, id, cachePath,pageSize.width,pageSize.height,matrix,mappingCallback,"");
            page.stickerBitmapList.addStickerBitmap(stickerBitmap);
            functionType = FunctionType.NORMAL;
            currentPainterType = 1;
        }
    }

    /**
     * Builds a FloatBitmap placeholder with the same scaling as the sticker methods, but it is
     * only reported to the cache policy and never added to the page.
     */
    public void addFloatFromBitmap(int pageIndex,String id,Panel panel,List<PointXY> pointList)
    {
        SketchData page = null;
        try
        {
            page = sketchList.get(pageIndex);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if (page != null)
        {
            Bitmap loadingBitmap;
            float panelW = 1980f;
            float panelH = 1080f;
            if (panel != null)
            {
                panelW = panel.getWidth();
                panelH = panel.getHeight();
            }
            float bitmapW = (pointList.get(1).getX() - pointList.get(0).getX()) * pageSize.width / panelW;
            float bitmapH = (pointList.get(1).getY() - pointList.get(0).getY()) * pageSize.height / panelH;
                loadingBitmap = createLoadingBitmap((int)bitmapW,(int)bitmapH);
            MyMatrix matrix = new MyMatrix();
            matrix.postTranslate(pointList.get(0).getX() * pageSize.width / panelW, pointList.get(0).getY() * pageSize.height / panelH);
            FloatBitmap floatBitmap = new FloatBitmap("" , loadingBitmap.getHeight() , loadingBitmap.getWidth());
            floatBitmap.setBitmapId(id);
            floatBitmap.setMatrix(matrix);
            if (this.cachePolicy!=null)
            {
                cachePolicy.onPathSaved(pageIndex,floatBitmap);
            }
            if(this.cachePolicy != null)
                cachePolicy.onRepaint();
        }
    }
    /**
     * Same as addFloatFromBitmap with the id, panel and points taken from a PaintPath.
     */
    public void addFloatFromPath(PaintPath paintPath,int pageIndex)
    {
        SketchData page = null;
        try
        {
            page = sketchList.get(pageIndex);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        if (page !=null)
        {
            Bitmap loadingBitmap;
            List<PointXY> pointList = paintPath.point_handle;
            Panel panel = paintPath.getPanel();
            float panelW = 1980f;
            float panelH = 1080f;
            if (panel != null)
            {
                panelW = panel.getWidth();
                panelH = panel.getHeight();
            }
            float bitmapW = (pointList.get(1).getX() - pointList.get(0).getX()) * pageSize.width / panelW;
            float bitmapH = (pointList.get(1).getY() - pointList.get(0).getY()) * pageSize.height / panelH;
            loadingBitmap = createLoadingBitmap((int)bitmapW,(int)bitmapH);
            MyMatrix matrix = new MyMatrix();
            matrix.postTranslate(pointList.get(0).getX() * pageSize.width / panelW, pointList.get(0).getY() * pageSize.height / panelH);
            FloatBitmap floatBitmap = new FloatBitmap("" , loadingBitmap.getHeight() , loadingBitmap.getWidth());
            floatBitmap.setBitmapId(paintPath.getUrl());
            floatBitmap.setMatrix(matrix);
            if (this.cachePolicy!=null)
            {
                cachePolicy.onPathSaved(pageIndex,floatBitmap);
            }
            if(this.cachePolicy != null)
                cachePolicy.onRepaint();
        }
    }
    /**
     * Draws a placeholder with "Loading..." in its top-left corner. Sizes of 0 or less become 1 so
     * createBitmap gets a valid size. The font size is the smaller of a tenth of the width and the
     * full height, so a 400×300 box gets 40; the baseline at fontSize keeps the text inside.
     */
    public static Bitmap createLoadingBitmap(int bitmapW,int bitmapH)
    {
        if (bitmapW<=0)
        {
            bitmapW=1;
        }
        if (bitmapH<=0)
        {
            bitmapH=1;
        }
        Bitmap bit = Bitmap.createBitmap(bitmapW,bitmapH, Bitmap.Config.RGB_565);
        bit.eraseColor(Color.parseColor("#cddbe9"));
        Canvas canvas = new Canvas(bit);
        Paint paint = new Paint();
        int fontSize = Math.min(canvas.getWidth()/10,canvas.getHeight());
        paint.setTextSize(fontSize);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.parseColor("#ef7171"));
        canvas.drawText("Loading...", fontSize * 0f, fontSize * 1f, paint);
        return bit;
    }
    /**
     * Sets the page size from the view size and rebuilds everything at it. The big-view width is
     * width * 16 / 9, so 1080 gives 1920, and the small view is width × height. The static screen
     * sizes and density are updated, then initPaints and a new page bitmap follow.
     */
    public void resizePage(int width, int height)
    {
        INBIGVIEWS = false;
        pageSize.height = width;
        pageSize.width = width * 16 / 9;
        pageSize.smallHeight = height;
        pageSize.smallWidth = width;
        screenWidth = pageSize.width;
        screenHeight = pageSize.height;
        screenInfo.screenWidth = screenWidth;
        screenInfo.screenHeight = screenHeight;
        ScreenSize.density = context.getResources().getDisplayMetrics().density;
        initPaints();
        recreateCanvasBitmap(pageSize.width, pageSize.height);
        this.pathManager.setWidthHeight(pageSize.width,pageSize.height);
    }

    /**
     * Commits any live strokes and reports a pending raw path on the page being left, then
     * switches currentData, clears the live paths and tells the listeners and cache policy, which
     * rebuild the new page. The background comes from the new page.
     */
    public void changePage(int pageIndex)
    {
        this.finishPathsAtLast();
        if (!TextUtils.isEmpty(this.pathManager.getId()))
        {
            paintCallBack.addPath(currentPath,currentIndex);
            this.pathManager.setId("");
        }
        this.currentIndex = pageIndex;
        currentData = this.sketchList.get(currentIndex);
        if (canvasBufferListener != null)
        {
            canvasBufferListener.onIndexSelected(currentIndex);
        }
        this.pathManager.clearPath();
        if (cachePolicy != null)
        {
            cachePolicy.onPageSwitched(currentIndex);
        }
        this.setBackground(new BitmapDrawable(sketchList.get(currentIndex).background));
        if (cachePolicy!=null)
        {
            cachePolicy.onRepaint();
        }
    }

    /**
     * Moves to the next page and creates it when the current page is the last. New pages get the
     * current listeners and stop at maxPages, after which only a toast is shown.
     */
    public void changePageToRight()
    {
        LogUtil.log("xdtisgod", "==changePageToRight");
        if (currentIndex < this.sketchList.size() - 1)
        {
            this.pathManager.clearPath();
            this.currentIndex++;
            this.currentData = this.sketchList.get(currentIndex);
            pageListener.onNextPage();
            if (cachePolicy!=null)
            {
                cachePolicy.onPageSwitched(currentIndex);
            }
            this.setBackground(new BitmapDrawable(sketchList.get(currentIndex).background));
        }
        else {
            if (currentIndex < maxPages -1)
            {
                this.currentIndex++;
                this.currentData = new SketchData(this.currentIndex, PathUtil.newName(), defaultBackground, new StickerBitmapList(this,screenWidth,screenHeight), defaultPenColor);
                this.currentData.stickerBitmapList.setCallBack(stickerCallback);
                this.currentData.stickerBitmapList.setMappingInstructionCall(mappingCall);
                this.sketchList.add(this.currentData);
                pageListener.onNextPage();
                if (cachePolicy!=null)
                {
                    cachePolicy.onPageSwitched(currentIndex);
                }
                this.setBackground(new BitmapDrawable(sketchList.get(currentIndex).background));
            }
            else {
                Toast.makeText(context, R.string.maximum_quantity, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Moves back one page if there is one. The cache policy hears of the switch only when the page
     * is not marked drawn.
     */
    public void changePageToLeft()
    {
        LogUtil.log("xdtisgod", "changePageToLeft");
        if (currentIndex > 0)
        {
            this.pathManager.clearPath();
            this.currentIndex--;
            this.currentData = this.sketchList.get(currentIndex);
            pageListener.onPreviousPage();
            if (!currentData.isDraw())
            {
                if (cachePolicy!=null)
                {
                    cachePolicy.onPageSwitched(currentIndex);
                }
            }
            this.setBackground(new BitmapDrawable(currentData.background));
        }
    }
    /**
     * Empties the page's undo stack. For the current page it also drops the selection corners and
     * cut image, clears the live paths and erases paintBitmap.
     */
    public void clearPage(int pageIndex)
    {
        this.sketchList.get(pageIndex).mUndoStack.clear();
        if (pageIndex == currentIndex)
        {
            this.pickonX0 = 0.0F;
            this.pickonY0 = 0.0F;
            this.pickonX1 = 0.0F;
            this.pickonY1 = 0.0F;
            this.pickonX2 = 0.0F;
            this.pickonY2 = 0.0F;
            this.pickonX3 = 0.0F;
            this.pickonY3 = 0.0F;
            if (cutBitmap != null)
            {
                cutBitmap.recycle();
                cutBitmap = null;
                Log.d("xdtisgod", "isTouchStickerTools: 回收裁剪的图片");
            }
            this.pathManager.clearPath();
            this.clearCanvas();
            this.stickerCallback.onRedo();
            if (cachePolicy!=null)
            {
                cachePolicy.onRepaint();
            }
        }
    }

    /**
     * Adds empty pages until index exists. Each new page gets its index from the list size and the
     * current listeners, so ensurePages(4) on a 2-page list adds pages 2, 3 and 4.
     */
    public void ensurePages(int index)
    {
        synchronized (this) {
            while (this.sketchList.size() <= index)
            {
                SketchData page = new SketchData(
                        this.sketchList.size(), PathUtil.newName(), defaultBackground, new StickerBitmapList(this,pageSize.width,pageSize.height), defaultPenColor);
                page.stickerBitmapList.setCallBack(stickerCallback);
                page.stickerBitmapList.setMappingInstructionCall(mappingCall);
                this.sketchList.add(page);
            }
        }
    }

    /**
     * Drops the page's newest item. For the current page, onPageSwitched lets the cache policy
     * rebuild the page without that item; paintBitmap is not redrawn here.
     */
    public void undo(int pageIndex)
    {
        Log.d("oososooso04",System.currentTimeMillis()+"");
        SketchData page = this.sketchList.get(pageIndex);
        if (page.mUndoStack.size() > 0)
        {
            page.mUndoStack.remove(page.mUndoStack.size() - 1);
            if (pageIndex == currentIndex)
            {
                undoPath.reset();
                pickonMoved = false;
                if (cachePolicy != null)
                {
                    Log.d("oososooso05",System.currentTimeMillis()+"");
                    cachePolicy.onPageSwitched(pageIndex);
                }
            }
        }
    }
    /**
     * Rebuilds paintBitmap from the current page's undo stack. It starts from the newest cached
     * snapshot at a multiple of 5 and replays only the items after it. With 13 items it asks for
     * snapshot 10 and then 5, and replays from that index. With no snapshot, or fewer than 5
     * items, it replays the whole stack.
     */
    public void redraw(int pageIndex)
    {
        clearCanvas();
        int size = currentData.mUndoStack.size();
        if (size > 0)
        {
            int redrawIndex = size - size % 5;
            Bitmap cacheBitmap = null;
            // Snapshot 0 does not exist, so fewer than 5 items always replay in full.
            if (cachePolicy != null && redrawIndex != 0)
            {
                // Step back through the cached snapshots until one is found
                while (cacheBitmap == null && redrawIndex > 0)
                {
                    cacheBitmap = this.cachePolicy.loadCachedBitmap(currentIndex, redrawIndex);
                    if (cacheBitmap == null)
                    {
                        redrawIndex -= 5;
                    }
                }
            }
            if (cacheBitmap != null)
            {
                paintCanvas.drawBitmap(cacheBitmap,new Matrix(),new Paint());
                for (int i = redrawIndex; i < currentData.mUndoStack.size(); i++)
                {
                    SketchItem painter = currentData.mUndoStack.get(i);
                    Log.d("oososooso444",painter.getBitmapId()+"         "+System.currentTimeMillis());
                    Matrix matrix = new Matrix();
                    painter.draw(paintCanvas, matrix);

                }
            }
            else
            {
                for (int i = 0; i < currentData.mUndoStack.size(); i++)
                {
                    SketchItem painter = currentData.mUndoStack.get(i);
                    Log.d("oososooso444",painter.getBitmapId()+"         "+System.currentTimeMillis());
                    Matrix matrix = new Matrix();
                    painter.draw(paintCanvas, matrix);
                }
            }
        }
        Log.d("oososooso2", System.currentTimeMillis() + "");
        if (cachePolicy!=null)
        {
            cachePolicy.onRepaint();
        }
    }

    /**
     * A tap inside the selection arms a drag and cuts the area, marking it to be erased on the
     * first move. A tap outside both selection and toolbar commits the moved piece with pasteShot
     * and starts a new selection at that point.
     */
    private void actionDownPickon(float x, float y) {
        if (isInsideSelection(x, y)) {
            Log.d("xdtisgod", ">>> actionDownPickon_Drag : \u89E6\u70B9 \u5728\u9009\u4E2D\u91CC\u9762 <<<");
            pickonMode = PickonMode.DRAG;
            pickonActive = true;
            if (!pickonSaved) {
                cutBitmap(true);
            }
            lastTouchX = x;
            lastTouchY = y;
            startMatrix.set(pickonMatrix);
        } else if (!handleToolbarTouch(x, y)) {
            Log.d("xdtisgod", ">>> \u89E6\u70B9\u51FA\u754C\uff0c\u91CD\u753B <<<");
            pasteShot();
            pickonDirty = false;
            pickonActive = false;
            pickonSaved = false;
            pickonMode = PickonMode.SELECT;
            pickonPosition.firstX = x;
            pickonPosition.firstY = y;
            pickonMatrix.reset();
            startMatrix.reset();
            dragMatrix.reset();
            pickonRecord = new TransformBean();
            pickonDragRecord = new StateBean();
            pickonDragRecord.setFlag(false);
            pickonRecord.setEnabled(false);
        }
    }
    private BoardInputType inputType = BoardInputType.PEN;


    /**
     * Replaces paintBitmap with a blank ARGB_8888 bitmap of the given size and rebinds paintCanvas
     * to it. A pending background bitmap is drawn in once and then recycled.
     */
    private void recreateCanvasBitmap(int width, int height)
    {
        Bitmap oldBitmap=null;
        if(paintBitmap!=null && !paintBitmap.isRecycled())
        {
            oldBitmap = paintBitmap;
            paintBitmap = null;
            oldBitmap.recycle();
        }
        paintBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if(paintBitmap!=null)
        {
            paintCanvas.setBitmap(paintBitmap);
            if(backgroundBitmap!=null)
            {
                paintCanvas.drawBitmap(backgroundBitmap,pickonMatrix,null);
                backgroundBitmap.recycle();
                backgroundBitmap=null;
            }
        }
    }

    /**
     * Computes the corners of the cut bitmap under the drag matrix and updates the selection.
     * When zooming, rejects a transform whose size is too large or too small.
     * @param zoom whether the transform is a zoom
     * @return true if the transform is out of bounds
     */
    private boolean checkPickonBounds(boolean zoom)
    {
        float[] v = new float[9];
        dragMatrix.getValues(v);

        if (cutBitmap != null && !cutBitmap.isRecycled())
        {
            // Maps the four corners of cutBitmap through dragMatrix: a 200×100 cut with scale 2
            // and translate (100,50) gives (100,50), (500,50), (100,250) and (500,250).
            pickonX0 = v[Matrix.MSCALE_X] * 0 + v[Matrix.MSKEW_X] * 0 + v[Matrix.MTRANS_X]; //first x          0

            pickonY0 = v[Matrix.MSKEW_Y] * 0 + v[Matrix.MSCALE_Y] * 0 + v[Matrix.MTRANS_Y]; //first Y   0

            pickonX1 = v[Matrix.MSCALE_X] * cutBitmap.getWidth() + v[Matrix.MSKEW_X] * 0 + v[Matrix.MTRANS_X]; //second x W

            pickonY1 = v[Matrix.MSKEW_Y] * cutBitmap.getWidth() + v[Matrix.MSCALE_Y] * 0 + v[Matrix.MTRANS_Y]; //second y    0

            pickonX2 = v[Matrix.MSCALE_X] * 0 + v[Matrix.MSKEW_X] * cutBitmap.getHeight() + v[Matrix.MTRANS_X]; //third x   0

            pickonY2 = v[Matrix.MSKEW_Y] * 0 + v[Matrix.MSCALE_Y] * cutBitmap.getHeight() + v[Matrix.MTRANS_Y];    //third y H

            pickonX3 = v[Matrix.MSCALE_X] * cutBitmap.getWidth() + v[Matrix.MSKEW_X] * cutBitmap.getHeight() + v[Matrix.MTRANS_X]; //fourth x W

            pickonY3 = v[Matrix.MSKEW_Y] * cutBitmap.getWidth() + v[Matrix.MSCALE_Y] * cutBitmap.getHeight() + v[Matrix.MTRANS_Y]; //Fourth y H

            Log.d("xdtisgod", "matrixCheck: " + v[2]);
            Log.d("xdtisgod", "matrixCheck: " + v[5]);

            Log.d("xdtisgod", "matrixCheck: " + pickonX0);
            Log.d("xdtisgod", "matrixCheck: " + pickonY0);
            // Length from corner 0 to corner 1, the transformed top edge: 400 in the example
            // above.
            double diagonalDistance = Math.sqrt((pickonX0 - pickonX1) * (pickonX0 - pickonX1) + (pickonY0 - pickonY1)*(pickonY0 - pickonY1));
            Log.d("xdtisgod", "matrixCheck: " + diagonalDistance);
            if(zoom) {
                //Too large or too small
                if((diagonalDistance > screenWidth * 1.6) || (diagonalDistance < deleteIconWidth * 3)) {
                    return true;
                }
            }
            // An accepted transform moves the selection box to the new top-left and bottom-right;
            // a drag with a cut bitmap is always accepted.
            pickonPosition.firstX = pickonX0;
            pickonPosition.firstY = pickonY0;
            pickonPosition.currentX = pickonX3;
            pickonPosition.currentY = pickonY3;

            return false;
        }
        else
        {
            Log.e("xdtisgod", "error: mPickonBitmap != null && !mPickonBitmap.isRecycled()");
        }
        return false;
    }


    /**
     * Rectangle erased by the last shear, reported through pickonDragRecord.
     */
    private float savedLeft, savedTop, savedRight, savedBottom;

    /**
     * Distance from the zoom touch to the selection's top-left when the zoom began; movePickon
     * divides the new distance by it.
     */
    private float zoomOldDistance;
    private float zoomBaseDistance = 0f;
    private PointF zoomPivot = new PointF();
    private int zoomMode = 0;

    /**
     * Starts a new rubber-band selection at (x,y) and clears every matrix and flag left from the
     * previous one.
     */
    public void beginPickonSelect(float x, float y)
    {
        Log.e("actionDownPickon_Select", x + "--" + y);
        pickonDirty = false;
        undoRedoFlag = false;
        pasted = false;
        pickonPosition.firstX = x;
        pickonPosition.firstY = y;
        pickonMatrix.reset();
        startMatrix.reset();
        dragMatrix.reset();

    }

    public Boolean getInBigView() {
        return INBIGVIEWS;
    }

    /**
     * Flips between the big and small target rects used by onDraw.
     */
    public synchronized void toggleBigView() {
        INBIGVIEWS = !INBIGVIEWS;
        if (cachePolicy!=null)
        {
            cachePolicy.onRepaint();
        }
    }

    /**
     * Copies the selected area out of paintBitmap into cutBitmap and prepares pickonMatrix to draw
     * it back in place. isUpdate decides whether the first drag move erases the original.
     */
    private void cutBitmap(boolean isUpdate)
    {
        if (this.paintBitmap != null)
        {
            if (cutBitmap != null && !this.cutBitmap.isRecycled())
            {
                this.cutBitmap.recycle();
                this.cutBitmap = null;
            }
            // Clamps the cut to the bitmap edge: firstX 1800 with width 300 on a 1920-wide page
            // becomes width 120.
            if (pickonPosition.firstX + pickonWidth >= this.paintBitmap.getWidth())
            {
                Log.d("xdtisgod", "cutBitmap: 修改大小");
                pickonWidth = this.paintBitmap.getWidth() - (int)pickonPosition.firstX;
            }
            if (pickonPosition.firstY + pickonHeight >= this.paintBitmap.getHeight())
            {
                Log.d("xdtisgod", "cutBitmap: 修改大小");
                pickonHeight = this.paintBitmap.getHeight() - (int)pickonPosition.firstY;
            }
            if (pickonWidth > 0 && pickonHeight > 0)
            {
                if (this.paintBitmap != null && !this.paintBitmap.isRecycled())
                {
                    Log.d("xdtisgod", "cutBitmap: 裁剪图片");
                    cutBitmap = Bitmap.createBitmap(this.paintBitmap, (int)pickonPosition.firstX, (int)pickonPosition.firstY, pickonWidth, pickonHeight);
                }
            }
            pendingBitmapPath = getFileMyPath();
            // Only a painter of type 7 has the cut written to disk.
            if (currentPainter.getType() == 7)
            {
                saveBitmap(pendingBitmapPath, cutBitmap);
            }
            pickonSaved = true;
            shearPending = isUpdate;
            pasted = false;
            // Translating by the top-left makes drawing cutBitmap with pickonMatrix put it back
            // exactly where it was cut.
            pickonMatrix.postTranslate(pickonPosition.firstX, pickonPosition.firstY);
        }
    }
    private TransformBean pickonRecord = new TransformBean();
    private StateBean pickonDragRecord = new StateBean();
    /**
     * Commits the moved or scaled piece: it records its matrix, corners and encoded pixels in
     * pickonRecord, draws it into paintBitmap and recycles it. It then resets the selection state
     * to SELECT.
     */
    public void pasteShot()
    {
        Log.d("pasteShotInView", ">>>pasteShotInView= actionDownPickon_Drag 粘贴图片处理   and push <<<");
        flushDrawing();
        if (cutBitmap != null && !cutBitmap.isRecycled())
        {
            // A copy set the flag, and its rectangle must stay untouched.
            if (!pickonDragRecord.getFlag())
            {
                pickonDragRecord.setOffsetX(savedLeft);
                pickonDragRecord.setOffsetY(savedTop);
                pickonDragRecord.setScale(savedRight);
                pickonDragRecord.setRotation(savedBottom);
            }

            float[] v = new float[9];
            pickonMatrix.getValues(v);
            pickonRecord.setMatrix(v);
            pickonRecord.setOffsetX(pickonPosition.firstX);
            pickonRecord.setOffsetY(pickonPosition.firstY);
            pickonRecord.setScale(pickonPosition.currentX);
            pickonRecord.setRotation(pickonPosition.currentY);
            pickonRecord.setEnabled(false);
            pickonRecord.setText(BitmapUtil.encode(cutBitmap));
            paintCanvas.drawBitmap(cutBitmap, pickonMatrix, null);
        }
        if (cutBitmap != null && !cutBitmap.isRecycled())
        {
            cutBitmap.recycle();
            cutBitmap = null;
        }
        if (currentPainter.getType() == 7)
        {
            Log.d("xdtisgod", "pasteShotInView: 设置redo");
            // Only a cut that saved a file becomes a ShearBitmap record, and the path is emptied
            // so it is recorded once.
            if (!pendingBitmapPath.equals(""))
            {
                currentPainter = new ShearBitmap();
                // Add the undoredo effect of cropping
                ((ShearBitmap) currentPainter).setBitmapPath(pendingBitmapPath);
                ((ShearBitmap) currentPainter).setRedoRectF(pickonPosition.firstX, pickonPosition.firstY, pickonPosition.currentX, pickonPosition.currentY);
                onPathAdded(currentPainter);
                pendingBitmapPath = "";
                Log.e("xdtisgod", "将painter存入栈中--粘贴");
            }
            if (stickerCallback != null)
            {
                stickerCallback.onRedo();
            }
        }

        pasted = true;
        pickonMatrix.reset();
        startMatrix.reset();
        dragMatrix.reset();
        pickonDirty = false;
        pickonActive = false;
        pickonSaved = false;
        pickonMode = PickonMode.SELECT;
        stickerCallback.onRedo();
    }

    /**
     * Draws cutBitmap back at pickonMatrix if it still exists, then resets the selection state;
     * the delete tool calls it after recycling the cut, so nothing is drawn.
     */
    public void pasteCutImage()
    {

        Log.d("xdtisgod", ">>> actionDownPickon_Drag 粘贴图片处理   and push <<<");
        flushDrawing();
        if (cutBitmap != null && !cutBitmap.isRecycled())
        {
            paintCanvas.drawBitmap(cutBitmap, pickonMatrix, null);
            Log.e("pasteShotInViewDelete", pickonMatrix.toString());
            Log.d("xdtisgod", "pasteShotInView: 绘制裁剪的图片");
        }

        pasted = true;
        pickonMatrix.reset();
        startMatrix.reset();
        dragMatrix.reset();
        pickonDirty = false;
        pickonActive = false;
        pickonSaved = false;
        pickonMode = PickonMode.SELECT;
        stickerCallback.onRedo();

    }

    /**
     * Handles one move of a selection drag or zoom. It first erases the original area if that is
     * still pending, then builds dragMatrix from startMatrix and the gesture so far and keeps it
     * only if checkPickonBounds accepts it.
     */
    private void movePickon(float x, float y, MotionEvent event)
    {
        if(pickonActive) {
            Log.d("xdtisgod", ">>>  pickon 移动  :  actionMovePickon_Drag <<<");
            if (shearPending)
            {
                // The erase and its record happen only for a painter of type 7.
                if (currentPainter.getType() == 7)
                {
                    currentPainter = new ShearBitmap();
                    // Add the undoredo effect of cropping
                    ((ShearBitmap) currentPainter).setRedoRectF(pickonPosition.firstX, pickonPosition.firstY, pickonPosition.currentX, pickonPosition.currentY);
                    ((ShearBitmap) currentPainter).drawEraser(paintCanvas);
                    onPathAdded(currentPainter);
                    Log.e("xdtisgod", "将painter存入栈中--移动");
                    savedLeft = pickonPosition.firstX;
                    savedTop = pickonPosition.firstY;
                    savedRight = pickonPosition.currentX;
                    savedBottom = pickonPosition.currentY;
                    shearPending = false;
                    Log.d("xdtisgod", "actionMovePickon_Drag: 清除裁剪区域");
                }
            }
            dragMatrix.set(startMatrix);
            Log.d("xdtisgod", "mPickonFCPosition.firstX: " + pickonPosition.firstX);
            Log.d("xdtisgod", "mPickonFCPosition.firstY: " + pickonPosition.firstY);
            Log.d("xdtisgod", "mPickonFCPosition.currentX: " + pickonPosition.currentX);
            Log.d("xdtisgod", "mPickonFCPosition.currentY: " + pickonPosition.currentY);

            if (pickonMode == PickonMode.DRAG) {
                // Offset from the drag's start point: a drag starting at (100,100) and now at
                // (130,90) moves the piece by (30,-10) from where it started.
                dragMatrix.postTranslate(event.getX() - lastTouchX, event.getY() - lastTouchY);
                Log.d("xdtisgod", "mDragMode: " + dragMode);
                if (!checkPickonBounds(false))
                {
                    pickonDirty = true;
                    pickonMatrix.set(dragMatrix);
                    if (cachePolicy!=null)
                    {
                        cachePolicy.onRepaint();
                    }
                    Log.d("xdtisgod", "actionMovePickon_Drag: 缩放比例检测通过");
                } else {
                    Log.e("xdtisgod", "pickon 移动  : 变换超出界限...");
                }
            } else if (pickonMode == PickonMode.ZOOM) {

                if (zoomMode == 0) {
                    // zoomMode 0 scales by the two-finger distance against zoomBaseDistance about
                    // zoomPivot.
                    scaleRatio = getPointerDistance(event) / zoomBaseDistance;
                    dragMatrix.postScale(scaleRatio, scaleRatio, zoomPivot.x, zoomPivot.y);
                    if (!checkPickonBounds(true)) {
                        pickonDirty = true;
                        pickonMatrix.set(dragMatrix);
                        if (cachePolicy!=null)
                        {
                            cachePolicy.onRepaint();
                        }
                        Log.d("xdtisgod", "actionMovePickon_Drag: 缩放比例检测通过");
                    } else {
                        Log.e("xdtisgod", "pickon 移动  : 变换超出界限...");
                    }
                } else if (zoomMode == 1) {
                    float newDis = (float) Math.sqrt((x - pickonPosition.firstX) * (x - pickonPosition.firstX) + (y - pickonPosition.firstY) * (y - pickonPosition.firstY));
                    // Scale is new distance over start distance: 332 at the start and 498 now give
                    // 1.5, applied about the top-left corner.
                    scaleRatio = newDis / zoomOldDistance;
                    dragMatrix.postScale(scaleRatio, scaleRatio, pickonPosition.firstX, pickonPosition.firstY);
                    if (!checkPickonBounds(true)) {
                        pickonDirty = true;
                        pickonMatrix.set(dragMatrix);
                        if (cachePolicy!=null)
                        {
                            cachePolicy.onRepaint();
                        }
                        Log.d("xdtisgod", "actionMovePickon_Drag: 缩放比例检测通过");
                    } else {
                        Log.e("xdtisgod", "pickon 移动  : 变换超出界限...");
                    }
                }

            }
        }
    }

    /**
     * Fills only the size and colour code maps; the paints, page and page bitmap come later from
     * resizePage.
     */
    public PaintView(Context context, AttributeSet attrs)
    {
        super(context,attrs);
        this.context = context;
        this.colorMap.put(1,-1);
        this.colorMap.put(2,-65536);
        this.colorMap.put(3,-256);
        this.sizeMap.put(1,5);
        this.sizeMap.put(2,7);
        this.sizeMap.put(3,11);
    }
    /**
     * Sets only the context; the paints, page and page bitmap come later from resizePage.
     */
    public PaintView(Context context, AttributeSet attrs,int defStyle)
    {
        super(context,attrs,defStyle);
        this.context = context;
    }
}
