/*
 * Drives one on-screen element that is either text rendered into a single SpriteTexture or a
 * sequence of image frames played as an animation. setFont creates the text texture and configures
 * the Paint, setText wraps and measures the string into size and contentSize, and draw hands
 * everything to SpriteTexture.drawText, re-rendering the bitmap only while dirty is set. For image
 * sprites, addFrame appends textures from TextureCache, advance steps frameIndex by elapsed time,
 * and the drawFrame, drawFirstFrame and drawCurrentFrame calls each render one quad. All draw
 * paths share the same position, anchor, margin, scale, skew, shadow, color and optional clip
 * state, and dragTo moves position over time.
 */
package com.telsanix.mightyworld.core2;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.telsanix.mightyworld.manager.FontManager;
import com.telsanix.mightyworld.manager.TextureCache;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class AnimatedText {

    private Paint paint;
    private Typeface typeface;
    private StringBuilder lineBuilder;

    /**
     * Height of the laid-out text block, written by setText only when maxHeight is positive and
     * read by setAlignment to place the text inside that fixed height.
     */
    private float textHeight;
    private float wrapWidth;
    /**
     * Fixed box height; when zero, setText sizes the box to the text instead.
     */
    private float maxHeight ;
    /**
     * Vertical offset handed to drawText, derived by setAlignment from maxHeight and textHeight.
     */
    private float alignOffset;
    /**
     * Position captured on the first dragTo step; it stays the fixed origin of the interpolation
     * until the drag ends.
     */
    private float dragStartX    , dragStartY;
    private float dragDeltaX    , dragDeltaY;
    private float spacing;

    private int alignment       , cursor;
    private int fontSize;
    /**
     * Extra pixels between text lines, one fifth of the Paint font spacing truncated to int,
     * recalculated whenever setFont changes the font.
     */
    private int lineGap;

    private String fontName;
    /**
     * text holds the string as actually drawn, including newlines inserted by wrapping; cacheKey
     * records the key or drawable id of the most recently added frame.
     */
    public String text       , cacheKey;
    private PointF innerOffset;

    private boolean initialized ;
    /**
     * dirty tells drawText the bitmap must be re-rendered; font or text changes set it and every
     * non-empty draw clears it. clipEnabled turns on cropping against clipRect in all draw
     * methods.
     */
    private boolean dirty, clipEnabled;

    /**
     * frameIndex is the frame drawCurrentFrame shows; restartFrame -1 means finishing the last
     * loop returns to startFrame; anchorMode -1 matches no case in setAnchorMode, so the anchor
     * stays as it is.
     */
    public int frameIndex       ,  restartFrame , anchorMode;
    public int startFrame       ,  endFrame     , repeatCount;
    public int loopsDone        ,  blendMode;
    private int[] frameDelays   ;

    /**
     * Screen-space rectangle the drawn quad is cropped to while clipEnabled is true.
     */
    private RectF clipRect;
    public RectF hitBox;
    /**
     * Amount trimmed from the right and bottom edges, recomputed from clipRect on every clipped
     * draw.
     */
    private PointF clipOffset;

    public PointF shadow        , size          , skew  , anchor;
    public PointF scale         , position      , margin;
    /**
     * contentSize is the extent of the content, used as the upper bound when clamping clip
     * offsets; drawOffset is the amount trimmed from the left and top edges.
     */
    public PointF contentSize   , drawOffset;

    public ArrayList<SpriteTexture> frames     ;

    /**
     * elapsed accumulates time toward frameTime, in the same units as the dt passed to advance.
     */
    public float elapsed        , frameTime     , baseline  , rotation;
    public float padding;
    /**
     * RGBA multipliers passed to every draw call, all 1 by default.
     */
    public float[] color        ;
    public float dragElapsed;
    public boolean dragging, paused, frameAdvanced;

    /**
     * Leaves paint and text unset; setFont must run before setText receives a non-empty string or
     * draw is called.
     */
    public AnimatedText() {
        rotation = 0.0f;
        color = new float[4];
        for(int i = 0;i < color.length;i++){
            color[i] = 1.0f;
        }

        typeface = null;
        cacheKey = null;
        frames = new ArrayList<SpriteTexture>();
        position = new PointF(0,0);
        anchor = new PointF(0,0);
        size = new PointF(0,0);
        scale = new PointF(1,1);
        skew = new PointF(0,0);
        shadow = new PointF(0,0);
        margin = new PointF(0,0);
        drawOffset = new PointF(0,0);
        clipRect = new RectF(0,0,0,0);
        contentSize = new PointF(0,0);
        clipOffset = new PointF(0,0);
        frameTime   = 0.1f;
        elapsed     = 0.0f;
        repeatCount = 1;
        frameIndex  = 0;
        startFrame  = 0;
        endFrame    = 0;
        restartFrame = -1;
        anchorMode = -1;
        hitBox = new RectF(0,0,0,0);
        baseline = 0.0f;
        dragElapsed = 0.0f;
        padding = 0.0f;
        dragging = false;
        paused   = false;
        frameAdvanced = false;
        clipEnabled = false;
        blendMode = 0;
    }

    /*
     * Reset the state of the animation.
     */
    public void reset() {
        // Restarts playback from startFrame with no loops counted; position, drag state and
        // frameAdvanced are kept.
        elapsed    = 0.0f;
        loopsDone  = 0;
        frameIndex = startFrame;
        cursor = 0;
    }

    /*
     * Set the time between frame changes.
     */
    public void setFrameTime( float frameTime )
    { this.frameTime = frameTime; }

    /*
     * Set the position of the animation.
     */
    public void setPosition( float x, float y ){
        position.set( x , y );
    }

    public void setRgb( float r , float g , float b ){
        // Alpha in color[3] keeps its previous value.
        color[0] = r; color[1] = g; color[2] = b;
    }

    public void setColor(float r , float g , float b,float a ){
        color[0] = r; color[1] = g; color[2] = b; color[3] = a;
    }

    /*
     * Set the text alignment of the sprite.
     */
    public void setAlignment( int alignment )
    {
        this.alignment = alignment;
        // Values other than 0, 1 and 2 leave alignOffset unchanged. Example for center: maxHeight
        // 100 and textHeight 40 give 50 - 20 = 30 pixels down.
        switch ( this.alignment )
        {
            // normal
            case 0:
                alignOffset = 0;
                break;
            // center
            case 1:
                alignOffset = ( maxHeight / 2 ) - ( textHeight / 2 );
                break;
            // bottom
            case 2:
                alignOffset = maxHeight - textHeight;
                break;
        }
    }

    /**
     * Set the font type and size.
     *
     * @param fontSize The font size in pixels.
     * @param fontName The name of the font.
     */
    public void setFont(int fontSize, String fontName)
    {
        // An empty frame list marks the first call: it creates the single texture that draw
        // renders text into, registers it with TextureCache, and initialises the Paint, builder
        // and text so setText and draw have non-null state.
        if ( frames.size() == 0 )
        {
            SpriteTexture spriteTexture = new SpriteTexture();
            TextureCache.getInstance().cache( spriteTexture );
            frames.add( spriteTexture );
            endFrame = frames.size() - 1;
            paint = new Paint( Paint.ANTI_ALIAS_FLAG );
            innerOffset = new PointF(0, 0);
            spacing = 0;
            frameDelays = new int[3];
            for(int i = 0;i < frameDelays.length;i++){
                frameDelays[i] = 0;
            }

            // A size of 0 and an empty name make any real font request differ in the comparison
            // below, so the Paint gets configured.
            this.fontSize = 0;
            this.fontName = "";
            text             = "";
            spacing          = 0;
            innerOffset.set(0, 0);
            wrapWidth        = 0;
            maxHeight        = 0;
            alignment        = 0;
            textHeight       = 0;
            alignOffset      = 0;
            cursor           = 0;

            initialized      = true;

            for(int i = 0;i < frameDelays.length;i++){
                frameDelays[i] = 10;
            }
            lineBuilder = new StringBuilder();
            repeatCount = 1;
        }

        // The Paint is reconfigured only when size or font name actually changes, and dirty is set
        // so the bitmap is rebuilt on the next draw.
        if ( this.fontSize != fontSize || this.fontName.compareTo(fontName) != 0 )
        {
            this.fontSize = fontSize;
            this.fontName = fontName;
            paint.setTypeface( FontManager.getInstance().getTypeface( this.fontName ) );
            paint.setTextSize( this.fontSize );
            // The Paint draws white; the sprite's colour comes from the color array passed to
            // drawText.
            paint.setColor( Color.rgb( 255, 255, 255 ) );
            dirty = true;
            // Example: a font spacing of 24 pixels gives lineGap 4.
            lineGap = (int) ( paint.getFontSpacing() / 5 );
        }
    }

    /**
     * Set the text string to be displayed.
     *
     * @param text The text string.
     */
    public void setText(String text )
    {
        // An empty string only replaces text: size, contentSize and dirty are left alone, and draw
        // skips empty text entirely.
        if ( text.compareTo("") == 0 )
        {
            this.text = text;
        }
        else
        {
            // take into account word wrapping
            if ( wrapWidth > 0 )
            {
                // reset our string builder
                lineBuilder.delete( 0, lineBuilder.length() );

                if ( text.length() >= 1 )
                {
                    // lastCut is the start of the line still being measured, so substring(lastCut,
                    // i) is that line through character i - 1.
                    int lastCut = 0;
                    // skip the first character and check if we have new lines already in there
                    for ( int i = 1; i <= text.length(); i++ )
                    {
                        // Newlines already in the string are copied through and restart
                        // measurement after them.
                        if ( text.substring( i - 1, i ).compareTo( "\n" ) == 0 )
                        {
                            lineBuilder.append( text.substring( lastCut, i - 1 ) );
                            lineBuilder.append( "\n" );
                            lastCut = i;
                        }
                        // A line is broken at the character where it first reaches wrapWidth, not
                        // at an earlier space.
                        if ( paint.measureText( text.substring( lastCut, i ) ) >= wrapWidth )
                        {
                            // A space at the break is dropped; any other character moves to the
                            // next line via lastCut = i - 1. Example with "hello world": if "hello
                            // " first reaches the width, "hello" is emitted and "world" starts the
                            // next line; if "hello w" reaches it, "hello " is emitted and "w"
                            // carries over.
                            if ( text.substring( i - 1, i ).compareTo(" ") == 0 )
                            {
                                lineBuilder.append( text.substring( lastCut, i - 1 ) );
                                lineBuilder.append( "\n" );
                                lastCut = i;
                            }
                            else
                            {
                                lineBuilder.append(text.substring(lastCut, i - 1));
                                lineBuilder.append("\n");
                                lastCut = (i - 1);
                            }
                        }
                    }
                    // Appends the final line that follows the last break.
                    lineBuilder.append( text.substring( lastCut, text.length() ) );
                }
                // dirty is raised only when wrapping produced a different string, so repeating the
                // same text does not force a re-render.
                if ( this.text.compareTo( lineBuilder.toString() ) != 0 )
                {
                    this.text = lineBuilder.toString();
                    dirty = true;
                }
            }
            else
            {
                if ( this.text.compareTo( text ) != 0 )
                {
                    this.text = text;
                    dirty = true;
                }
            }

            // take into account new lines
            if ( this.text.indexOf("\n") != -1 )
            {
                float maxTextWidth  = 0;
                float maxTextHeight = 0;

                // With wrapping the width is the full wrapWidth; without it, the widest line is
                // measured.
                if ( wrapWidth > 0 )
                {
                    maxTextWidth  = wrapWidth;

                    // split drops trailing empty strings, so a trailing newline adds no height.
                    String[] lines = this.text.split("\n");

                    for ( String line: lines )
                    {
                        // Each line counts descent minus ascent plus lineGap; afterwards one pixel
                        // is added and one lineGap removed so gaps fall only between lines.
                        // Example: 3 lines of height 20 with lineGap 4 give 72 + 1 - 4 = 69.
                        maxTextHeight += paint.descent() - paint.ascent() + lineGap;
                    }
                    maxTextHeight++;
                    maxTextHeight -= lineGap;
                }
                else
                {
                    String[] lines = this.text.split( "\n" );
                    for ( String line: lines )
                    {
                        float calculatedTextWidth = paint.measureText( line );
                        if ( calculatedTextWidth > maxTextWidth )
                        {
                            maxTextWidth  = calculatedTextWidth;
                        }
                        maxTextHeight += paint.descent() - paint.ascent() + lineGap;
                    }
                    maxTextHeight++;
                    maxTextHeight -= lineGap;
                }

                // set size according to the amount of text present in the textbox
                size.x = maxTextWidth;
                // contentSize mirrors size here; setSize may later change size while contentSize
                // keeps the text extent for clip clamping.
                contentSize.x = maxTextWidth;
                // if we specified a maximum height for the textbox
                if ( maxHeight > 0 )
                {
                    // grab the total height of the lines of text present in the textbox
                    textHeight = maxTextHeight;
                    // set size according to the maximum height we specified
                    size.y = maxHeight;
                    // With a fixed height the box stays maxHeight tall and textHeight feeds
                    // setAlignment.
                    contentSize.y = maxHeight;
                }
                else
                {
                    // set size according to the amount of text present in the textbox
                    size.y = maxTextHeight;
                    contentSize.y = maxTextHeight;
                }
            }
            else
            {
                // take into account word wrapping
                if ( wrapWidth > 0 )
                {
                    // A single wrapped line still takes the whole wrapWidth as its width.
                    size.x =  wrapWidth;
                    contentSize.x = wrapWidth;
                }
                else
                {
                    // set size according to the amount of text present in this component
                    size.x =  paint.measureText(this.text);
                    contentSize.x = paint.measureText(this.text);
                }
                // if we specified a maximum height for the textbox
                if ( maxHeight > 0 )
                {
                    // grab the total height of the lines of text present in the textbox
                    textHeight = paint.descent() - paint.ascent() + 1;
                    // set size according to the maximum height we specified
                    size.y = maxHeight;
                    contentSize.y = maxHeight;
                }
                else
                {
                    // set size according to the amount of text present in this component
                    size.y = paint.descent() - paint.ascent() + 1;
                    // Single-line height is descent minus ascent plus one pixel, the multi-line
                    // formula evaluated for one line.
                    contentSize.y = paint.descent() - paint.ascent() + 1;
                }
            }
        }
    }

    /*
     * Draw the animation using its current animation state.
     */
    public void draw( GL10 gl )
    {
        // Empty text draws nothing and leaves dirty unchanged.
        if ( text.compareTo( "" ) != 0 )
        {
            // Anchor and alignment are recomputed every draw because they depend on size and
            // textHeight, which setText may have just changed.
            setAnchorMode( this.anchorMode );
            setAlignment( this.alignment );

            // crop the drawn area to the clipping rectangle
            if (clipEnabled) {
                // Left and top crop: distance from the anchored origin to the clip edge, clamped
                // to 0..contentSize. Example: position.x 100, anchor.x 0, clipRect.left 120,
                // clipRect.right 250, size.x and contentSize.x 200 give drawOffset.x 20, a right
                // clamp of 150, then clipOffset.x 200 - 150 = 50, so the width passed on is 200 -
                // 20 - 50 = 130, matching 250 - 120.
                setDrawOffset(Math.max(0, Math.min(contentSize.x, clipRect.left - position.x - anchor.x)),
                        Math.max(0, Math.min(contentSize.y, clipRect.top - position.y - anchor.y)));
                clipOffset.set(Math.max(0, Math.min(contentSize.x, clipRect.right - position.x - anchor.x)),
                        Math.max(0, Math.min(contentSize.y, clipRect.bottom- position.y - anchor.y)));
                // Converts the visible right and bottom extent into the amount trimmed from those
                // edges.
                clipOffset.set(size.x - clipOffset.x, size.y - clipOffset.y);
            }

            // Text always renders into frame 0, the texture created by setFont.
            SpriteTexture spriteTexture = frames.get(0);
            spriteTexture.drawText(gl, text, paint, alignOffset, dirty, lineGap, initialized,
                    (position.x + anchor.x) + drawOffset.x, (position.y + anchor.y) + drawOffset.y, margin.x + drawOffset.x, margin.y + drawOffset.y,
                    size.x + innerOffset.x + spacing - drawOffset.x - clipOffset.x, size.y + innerOffset.y + spacing - drawOffset.y - clipOffset.y, size.x, size.y,
                    shadow.x, shadow.y, rotation, skew.x, skew.y, scale.x, scale.y, color[0], color[1], color[2], color[3]);

            // Cleared only after drawText has received dirty, so later draws reuse the rendered
            // bitmap until text or font changes.
            dirty = false;
        }
    }

    public void drawFrame( GL10 gl , int index )
    {
        if ( frames.size() == 0 )
        {
            return;
        }
        // Unlike draw, the anchor is not recomputed here, so setAnchorMode must be called again
        // after size changes.
        if (clipEnabled) {
            setDrawOffset(Math.max(0, Math.min(contentSize.x, clipRect.left - position.x - anchor.x)),
                    Math.max(0, Math.min(contentSize.y, clipRect.top - position.y - anchor.y)));
            clipOffset.set(Math.max(0, Math.min(contentSize.x, clipRect.right - position.x - anchor.x)),
                    Math.max(0, Math.min(contentSize.y, clipRect.bottom- position.y - anchor.y)));
            clipOffset.set(size.x - clipOffset.x, size.y - clipOffset.y);
        }
        // index is used as given; callers must keep it within 0..endFrame.
        SpriteTexture spriteTexture = frames.get( index );
        spriteTexture.drawQuad( gl, ( position.x + anchor.x ) + drawOffset.x,( position.y + anchor.y ) + drawOffset.y, margin.x + drawOffset.x,
                margin.y + drawOffset.y, size.x - drawOffset.x - clipOffset.x , size.y - drawOffset.y - clipOffset.y, shadow.x, shadow.y,
                rotation, skew.x, skew.y, scale.x, scale.y, color[0], color[1], color[2], color[3], blendMode  );
    }

    public void setDragging( boolean enable ) {
        dragging = enable;
    }

    public RectF getBounds() {
        // Covers the anchored box without scale or rotation; the same hitBox instance is
        // overwritten and returned on every call, so a kept reference reflects later calls.
        hitBox.set(position.x + anchor.x, position.y + anchor.y, position.x + size.x + anchor.x, position.y + size.y + anchor.y);
        return hitBox;
    }

    public void setDrawOffset( float drawX, float drawY ) {
        drawOffset.x = drawX;
        drawOffset.y = drawY;
    }

    public void addFrame( int drawableId ) {
        // cacheKey is overwritten each time, so it names the most recently added frame.
        cacheKey = Integer.toString(drawableId);
        SpriteTexture spriteTexture = TextureCache.getInstance().getTexture( drawableId );
        // The first frame sets size and contentSize; later frames are drawn at that same size.
        if ( this.frames.size() == 0 ) {
            size.set( spriteTexture.width, spriteTexture.height );
            contentSize.set( spriteTexture.width, spriteTexture.height );
        }
        this.frames.add( spriteTexture );
        // endFrame tracks the last index so advance plays through every added frame.
        endFrame = this.frames.size() - 1;
    }

    public void addFrame( String cacheKey ) {
        this.cacheKey = cacheKey;
        // Looks the texture up by string key instead of drawable id; size handling matches the
        // other overload.
        SpriteTexture spriteTexture = TextureCache.getInstance().getBitmap( cacheKey );
        if ( frames.size() == 0 ) {
            size.set( spriteTexture.width, spriteTexture.height );
            contentSize.set( spriteTexture.width, spriteTexture.height );
        }
        frames.add( spriteTexture );
        endFrame = frames.size() - 1;
    }

    /*
     * Draw the first animation frame.
     */
    public void drawFirstFrame( GL10 gl ) {
        if ( frames.size() == 0 )
        {
            return;
        }
        if (clipEnabled) {
            setDrawOffset(Math.max(0, Math.min(contentSize.x, clipRect.left - position.x - anchor.x)),
                    Math.max(0, Math.min(contentSize.y, clipRect.top - position.y - anchor.y)));
            clipOffset.set(Math.max(0, Math.min(contentSize.x, clipRect.right - position.x - anchor.x)),
                    Math.max(0, Math.min(contentSize.y, clipRect.bottom- position.y - anchor.y)));
            clipOffset.set(size.x - clipOffset.x, size.y - clipOffset.y);
        }
        // Shows frame 0 regardless of frameIndex.
        SpriteTexture spriteTexture = frames.get( 0 );
        spriteTexture.drawQuad( gl, ( position.x + anchor.x ) + drawOffset.x , ( position.y + anchor.y ) + drawOffset.y , margin.x + drawOffset.x,
                margin.y + drawOffset.y ,size.x - drawOffset.x - clipOffset.x , size.y - drawOffset.y - clipOffset.y, shadow.x ,shadow.y , rotation, skew.x ,skew.y ,
                scale.x, scale.y, color[0], color[1], color[2] , color[3], blendMode );
    }

    /*
     * Advance to the next animation frame.
     */
    public boolean advance(float dt)
    {
        // Returns true once playback has finished; with repeatCount -1 it never returns true.
        boolean done = false;

        // Endless looping: each time elapsed reaches frameTime the index steps forward, wrapping
        // from past endFrame back to startFrame.
        if (repeatCount == -1) {
            elapsed += dt;
            frameAdvanced = false;
            if(elapsed >= frameTime) {
                frameAdvanced = true;
                frameIndex++;
                if(frameIndex > endFrame) frameIndex = startFrame;
                // Subtracting rather than zeroing keeps leftover time: frameTime 0.1 and dt 0.25
                // step one frame and leave 0.15, so the next call steps again. At most one frame
                // is stepped per call.
                elapsed -= frameTime;
            }
        } else {
            if (loopsDone < repeatCount) {
                elapsed += dt;
                frameAdvanced = false;
                if(elapsed >= frameTime) {
                    frameAdvanced = true;
                    // A single-frame sprite (endFrame 0) cannot step, so it reports done as soon
                    // as one frameTime passes.
                    if(endFrame != 0) frameIndex++;
                    else done = true;
                    // Passing endFrame completes a loop. Example with startFrame 0, endFrame 2,
                    // repeatCount 1: indices go 0, 1, 2, then 3, loopsDone becomes 1 and the index
                    // returns to startFrame or restartFrame; that call still returns false and the
                    // next returns true.
                    if(frameIndex > endFrame) {
                        loopsDone++;
                        if(loopsDone >= repeatCount) {
                            if(restartFrame == -1) frameIndex = startFrame;
                            else frameIndex = restartFrame;
                        } else frameIndex = startFrame;
                    }
                    elapsed -= frameTime;
                }
            } else done = true;
        }
        return done;
    }

    public boolean dragTo( float finalX, float finalY,  float dragTime, float dt)
    {
        boolean done = false;

        // Does nothing and returns false unless setDragging(true) was called.
        if ( dragging )
        {
            // A zero dragElapsed marks the first step of a drag, so the start point is captured
            // from the current position.
            if ( dragElapsed == 0.0f )
            {
                dragStartX = position.x;
                dragStartY = position.y;
            }
            // The delta is recomputed each call, so a target changed mid-drag is still reached
            // exactly at dragTime.
            dragDeltaX = finalX - dragStartX;
            dragDeltaY = finalY - dragStartY;
            dragElapsed += dt;
            // On completion the position snaps exactly to the target, dragging turns off and
            // dragElapsed returns to 0 so the next drag captures a fresh start.
            if ( dragElapsed >= dragTime )
            {
                dragElapsed = dragTime;
                position.x = finalX;
                position.y = finalY;
                dragging = false;
                dragElapsed = 0.0f;
                done = true;
            }
            else
            {
                // Linear interpolation: start 0, target 100, dragTime 1 and dt 0.25 place x at 25
                // after the first call.
                position.x = ( dragDeltaX * ( dragElapsed / dragTime ) ) + dragStartX;
                position.y = ( dragDeltaY * ( dragElapsed / dragTime ) ) + dragStartY;
            }
        }
        return done;
    }


    public void setSize( float width, float height )
    {
        size.set( width, height );
    }

    /**
     * -1 loops forever; any other value is the number of loops advance plays before reporting
     * done.
     */
    public void setRepeatCount ( int count )
    { this.repeatCount = count; }

    /*
     * Draw the current animation frame.
     */
    public void drawCurrentFrame( GL10 gl )
    {
        if ( frames.size() == 0 )
        {
            return;
        }
        if (clipEnabled) {
            setDrawOffset(Math.max(0, Math.min(contentSize.x, clipRect.left - position.x - anchor.x)),
                    Math.max(0, Math.min(contentSize.y, clipRect.top - position.y - anchor.y)));
            clipOffset.set(Math.max(0, Math.min(contentSize.x, clipRect.right - position.x - anchor.x)),
                    Math.max(0, Math.min(contentSize.y, clipRect.bottom- position.y - anchor.y)));
            clipOffset.set(size.x - clipOffset.x, size.y - clipOffset.y);
        }
        // Shows the frame chosen by advance.
        SpriteTexture spriteTexture = frames.get( this.frameIndex );
        spriteTexture.drawQuad( gl, ( position.x + anchor.x ) + drawOffset.x , (position.y + anchor.y ) + drawOffset.y , margin.x + drawOffset.x,
                margin.y + drawOffset.y , size.x - drawOffset.x - clipOffset.x , size.y - drawOffset.y - clipOffset.y, shadow.x ,shadow.y ,
                rotation, skew.x ,skew.y , scale.x, scale.y, color[0],  color[1], color[2] , color[3], blendMode );
    }

    /*
     * Set the current scale.
     */
    public void setScale( float x , float y ){
        scale.set( x , y );
    }

    /*
     * Set the restart frame.
     */
    public void setRestartFrame( int index )
    { restartFrame = index; }

    /*
     * Set the current skew.
     */
    public void setSkew( float x , float y ){
        skew.set( x , y );
    }

    /*
     * Set the current anchor.
     */
    public void setAnchorMode( int anchorMode )
    {
        this.anchorMode = anchorMode;
        // Modes 0 to 8 form a 3x3 grid: mode % 3 picks left, center or right and mode / 3 picks
        // top, middle or bottom, shifting the anchor back by none, half or all of size. Other
        // values, including the default -1, leave anchor unchanged.
        switch ( this.anchorMode )
        {
            case 0:
                anchor.set( 0 , 0 );
                break;

            case 1:
                anchor.set( -( size.x / 2 ) , 0 );
                break;

            case 2:
                anchor.set( -size.x , 0 );
                break;

            case 3:
                anchor.set( 0 , -( size.y / 2 ) );
                break;

            case 4:
                anchor.set( -( size.x / 2 ) , -( size.y / 2 ) );
                break;

            case 5:
                anchor.set( -size.x , -( size.y / 2 ) );
                break;

            case 6:
                anchor.set( 0 , -size.y );
                break;

            case 7:
                anchor.set( -( size.x / 2 ) , -size.y );
                break;

            case 8:
                anchor.set( -size.x , -size.y );
                break;
        }
    }

    /*
     * Set the current shadow.
     */
    public void setShadow( float x , float y ){
        shadow.set( x , y );
    }
}
