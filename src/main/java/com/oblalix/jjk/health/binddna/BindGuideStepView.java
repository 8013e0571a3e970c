/*
 * Shows a guide of five numbered steps inflated from one layout and restyles them as finished,
 * selected or current. Every step container holds the same child ids (a number label, a tip label
 * and a triangle image), so each lookup is scoped to its container. initView numbers the steps 1
 * to 5 and routes a click on any step to the StepListener as its 0-based position. It then shows
 * step 0 as current through setStep. The stepIds order must match the click indices, because
 * setStep uses those indices directly.
 */
package com.oblalix.jjk.health.binddna;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;

public class BindGuideStepView extends LinearLayout
{
    /**
     * Record the arguments of the last setStep call, starting at 0 and 0 from initView.
     */
    private int selectedIndex;
    private int focusedIndex;
    /**
     * Stays null until setOnAttachFragment is called; clicks made before then are dropped.
     */
    private StepListener stepListener;

    public BindGuideStepView(Context context)
    {
        super(context);
        initView(context);
    }

    public BindGuideStepView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public BindGuideStepView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context)
    {
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.gene_bind_step, this);

        // The container is resolved first because img_scancode and txt_scancode repeat in every
        // step; looking them up on this view would always return the first step's children.
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.guide_scancode);
        TextView tv = (TextView) layout.findViewById(R.id.img_scancode);
        TextView tiptv = (TextView) layout.findViewById(R.id.txt_scancode);
        tv.setText("1");
        tiptv.setText(R.string.guide_scancode);

        layout = (RelativeLayout) findViewById(R.id.guide_bindivd);
        tv = (TextView) layout.findViewById(R.id.img_scancode);
        tiptv = (TextView) layout.findViewById(R.id.txt_scancode);
        tv.setText("2");
        tiptv.setText(R.string.guide_bindpeople);

        layout = (RelativeLayout) findViewById(R.id.guide_questionnaires);
        tv = (TextView) layout.findViewById(R.id.img_scancode);
        tiptv = (TextView) layout.findViewById(R.id.txt_scancode);
        tv.setText("3");
        tiptv.setText(R.string.guide_questionnaries);

        layout = (RelativeLayout) findViewById(R.id.guide_collection);
        tv = (TextView) layout.findViewById(R.id.img_scancode);
        tiptv = (TextView) layout.findViewById(R.id.txt_scancode);
        tv.setText("4");
        tiptv.setText(R.string.guide_gather);

        layout = (RelativeLayout) findViewById(R.id.guide_delivery);
        tv = (TextView) layout.findViewById(R.id.img_scancode);
        tiptv = (TextView) layout.findViewById(R.id.txt_scancode);
        // Only the last step hides its triangle. INVISIBLE keeps its space, and setFocused later
        // changes the image but leaves it hidden.
        layout.findViewById(R.id.step_triangle).setVisibility(View.INVISIBLE);
        tv.setText("5");
        tiptv.setText(R.string.guide_deliver);

        // Each container reports its position in stepIds (0 to 4). A click only notifies the
        // listener and does not restyle anything; the listener must call setStep for the display
        // to change.
        layout = (RelativeLayout) findViewById(R.id.guide_scancode);
        layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (stepListener != null)
                {
                    stepListener.onStepSelected(0);
                }
            }
        });

        layout = (RelativeLayout) findViewById(R.id.guide_bindivd);
        layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (stepListener != null)
                {
                    stepListener.onStepSelected(1);
                }
            }
        });

        layout = (RelativeLayout) findViewById(R.id.guide_questionnaires);
        layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (stepListener != null)
                {
                    stepListener.onStepSelected(2);
                }
            }
        });

        layout = (RelativeLayout) findViewById(R.id.guide_collection);
        layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (stepListener != null)
                {
                    stepListener.onStepSelected(3);
                }
            }
        });

        layout = (RelativeLayout) findViewById(R.id.guide_delivery);
        layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (stepListener != null)
                {
                    stepListener.onStepSelected(4);
                }
            }
        });

        // Runs inside the constructors after field initializers, so stepIds is already filled.
        // With 0 and 0 the loop in setStep is skipped and only the first step is styled as
        // current.
        setStep(0, 0);
    }

    /**
     * Positions here are the indices used by setStep and by the click callbacks, in display order.
     */
    private int[] stepIds = new int[]{
            R.id.guide_scancode,
            R.id.guide_bindivd,
            R.id.guide_questionnaires,
            R.id.guide_collection,
            R.id.guide_delivery
    };

    /**
     * Current-step style: active background, white number, darker tip text and green triangle.
     */
    private void setFocused(int id)
    {
        RelativeLayout layout = (RelativeLayout) findViewById(id);
        TextView tv = (TextView) layout.findViewById(R.id.img_scancode);
        TextView tiptv = (TextView) layout.findViewById(R.id.txt_scancode);
        ImageView iv = (ImageView) layout.findViewById(R.id.step_triangle);

        tv.setBackgroundResource(R.drawable.bind_gene_doing);
        tv.setTextColor(getResources().getColor(R.color.white));
        tiptv.setTextColor(getResources().getColor(R.color.light_grey_69));
        iv.setImageResource(R.drawable.green_triangle);
    }

    /**
     * Differs from setSelected only in the background drawable; text colours and the grey triangle
     * are the same.
     */
    private void setFinished(int id)
    {
        RelativeLayout layout = (RelativeLayout) findViewById(id);
        TextView tv = (TextView) layout.findViewById(R.id.img_scancode);
        TextView tiptv = (TextView) layout.findViewById(R.id.txt_scancode);
        ImageView iv = (ImageView) layout.findViewById(R.id.step_triangle);

        tv.setBackgroundResource(R.drawable.bind_gene_finished);
        tv.setTextColor(getResources().getColor(R.color.gray_999));
        tiptv.setTextColor(getResources().getColor(R.color.gray_999));
        iv.setImageResource(R.drawable.grey_triangle);
    }

    private void setSelected(int id)
    {
        RelativeLayout layout = (RelativeLayout) findViewById(id);
        TextView tv = (TextView) layout.findViewById(R.id.img_scancode);
        TextView tiptv = (TextView) layout.findViewById(R.id.txt_scancode);
        ImageView iv = (ImageView) layout.findViewById(R.id.step_triangle);

        tv.setBackgroundResource(R.drawable.bind_gene_selected);
        tv.setTextColor(getResources().getColor(R.color.gray_999));
        tiptv.setTextColor(getResources().getColor(R.color.gray_999));
        iv.setImageResource(R.drawable.grey_triangle);
    }

    /**
     * Steps before focusedIndex are drawn as finished (or selected, if equal to
     * selectedIndex); the step at focusedIndex is drawn as the current one.
     */
    public void setStep(int selectedIndex, int focusedIndex)
    {
        this.selectedIndex = selectedIndex;
        this.focusedIndex = focusedIndex;
        // Example: setStep(1, 3) styles step 0 finished, step 1 selected, step 2 finished and step
        // 3 current. If selectedIndex is not below focusedIndex, no step gets the selected style.
        for (int i = 0; i < focusedIndex; i++)
        {
            if (selectedIndex == i)
            {
                setSelected(stepIds[selectedIndex]);
            } else
            {
                setFinished(stepIds[i]);
            }
        }
        // Steps after focusedIndex are not touched and keep their previous style. A focusedIndex
        // outside 0 to 4 throws ArrayIndexOutOfBoundsException after the loop has already restyled
        // earlier steps.
        setFocused(stepIds[focusedIndex]);
    }

    /**
     * Replaces any earlier listener; passing null stops clicks from being reported.
     */
    public void setOnAttachFragment(StepListener listener)
    {
        this.stepListener = listener;
    }

    /**
     * Receives the 0-based position of the clicked step, in the same order as stepIds.
     */
    public interface StepListener
    {
        void onStepSelected(int index);
    }

}
