/*
 * Computes zakat live from six numeric fields. Each field's TextWatcher calls updateTotal on every
 * text change. updateTotal adds fields one to four and six, subtracts field five, and writes the
 * total and 2.5 percent of it into two result views. No sum is kept between calls because every
 * recompute re-reads all six EditTexts, so onCreate binds every field and result view before
 * attaching any watcher. onCreate also sets the localized heading, the back button, an
 * Urdu-typeface link view, and a per-language typeface for the heading and six labels.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import fonts.FontHelper;

import app.format.LocaleHelper;
import app.listeners.ActionClickListener;
import app.listeners.MenuClickListener;

import com.cyberix.rahihijaziurducalender.R;

public final class ZakatCalculator extends AppCompatActivity {


  public TextView headingTextView;
  /**
   * Holds the integer sum from updateTotal, which goes negative when the deduction exceeds the
   * other fields.
   */
  public TextView totalTextView;
  /**
   * Holds 2.5 percent of the total as a double string, or "0" when the total is negative.
   */
  public TextView zakatTextView;
  public TextView zakatQaLink;
  /**
   * Fields one to four and six are added by updateTotal, and an empty or non-integer entry counts
   * as nothing.
   */
  public EditText firstAmountInput;
  public EditText secondAmountInput;
  public EditText thirdAmountInput;
  public EditText fourthAmountInput;
  /**
   * This is the only field that is subtracted. For example, 1000 in the first field and 300 here
   * give a total of 700.
   */
  public EditText deductionInput;
  public EditText sixthAmountInput;
  /**
   * These labels sit beside the inputs, and this class sets only their typeface.
   */
  public TextView labelTextView1;
  public TextView labelTextView2;
  public TextView labelTextView3;
  public TextView labelTextView4;
  public TextView labelTextView5;
  public TextView labelTextView6;
  public static final int DEFAULT_VALUE = 0;
  public static final int classInitMarker = 0;




  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_zakat_calculator);
    Toolbar toolbar = findViewById(R.id.common_toolbar);
    headingTextView = toolbar.findViewById(R.id.header_heading);
    // The heading string is read from the resources of the context that LocaleHelper.wrapContext
    // returns, not from this activity's own resources.
    headingTextView.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.zakat_calculator));
    ImageView backButton = toolbar.findViewById(R.id.header_back);
    backButton.setOnClickListener(new ActionClickListener(5,this));
    firstAmountInput = findViewById(R.id.zakaat_activity_editText1);
    secondAmountInput = findViewById(R.id.zakaat_activity_editText2);
    thirdAmountInput = findViewById(R.id.zakaat_activity_editText3);
    fourthAmountInput = findViewById(R.id.zakaat_activity_editText4);
    deductionInput = findViewById(R.id.zakaat_activity_editText5);
    sixthAmountInput = findViewById(R.id.zakaat_activity_editText6);
    labelTextView1 = findViewById(R.id.zakaat_activity_textView1);
    labelTextView2 = findViewById(R.id.zakaat_activity_textView2);
    labelTextView3 = findViewById(R.id.zakaat_activity_textView3);
    labelTextView4 = findViewById(R.id.zakaat_activity_textView4);
    labelTextView5 = findViewById(R.id.zakaat_activity_textView5);
    labelTextView6 = findViewById(R.id.zakaat_activity_textView6);
    totalTextView = findViewById(R.id.zakaat_activity_total);
    zakatTextView = findViewById(R.id.zakaat_activity_zakat);

    zakatQaLink = findViewById(R.id.zakat_qa);
    TextView linkTextView = zakatQaLink;
    // This link gets the Urdu typeface in every language, and the language branches below never
    // touch it.
    linkTextView.setTypeface(FontHelper.urduTypeface(this));
    linkTextView = zakatQaLink;
    linkTextView.setOnClickListener(new MenuClickListener(this,6));


    EditText firstAmountInput1 = firstAmountInput;
    // Only onTextChanged does work here. It fires on each keystroke, each deletion and each
    // programmatic setText, so both result views always match the fields.
    firstAmountInput1.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s,int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s
          ,int start, int before, int count) {
        updateTotal();
      }
    });
    // The same watcher is added to each remaining field. Reassigning amountInput only changes
    // which field the next listener is attached to.
    EditText amountInput = secondAmountInput;
    amountInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s,int start, int count, int after) {
      }
      @Override
      public void onTextChanged(CharSequence s,int start, int before, int count) {
        updateTotal();
      }
    });
    amountInput = thirdAmountInput;
    amountInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s,int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s,int start, int before, int count) {
        updateTotal();
      }
    });
    amountInput = fourthAmountInput;
    amountInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s,int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s,int start, int before, int count) {
        updateTotal();
      }
    });
    // The deduction field's watcher also just calls updateTotal, so the minus sign is applied only
    // there.
    amountInput = deductionInput;
    amountInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s,int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s,int start, int before, int count) {
        updateTotal();
      }
    });
    amountInput = sixthAmountInput;
    amountInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s,int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s,int start, int before, int count) {
        updateTotal();
      }
    });
    // The language code is fetched again for each branch tested. Codes other than ur, en, hi and
    // ar leave the heading and labels in the layout's typeface.
    if(LocaleHelper.getCurrentLanguage(this).equals("ur")){
      TextView tv = headingTextView;
      tv.setTypeface(FontHelper.urduTypeface(this));
      tv = labelTextView1;
      tv.setTypeface(FontHelper.urduTypeface(this));
      tv = labelTextView2;
      tv.setTypeface(FontHelper.urduTypeface(this));
      tv = labelTextView3;
      tv.setTypeface(FontHelper.urduTypeface(this));
      tv = labelTextView4;
      tv.setTypeface(FontHelper.urduTypeface(this));
      tv = labelTextView5;
      tv.setTypeface(FontHelper.urduTypeface(this));
      tv = labelTextView6;
      tv.setTypeface(FontHelper.urduTypeface(this));

    }
    else
    if(LocaleHelper.getCurrentLanguage(this).equals("en")){
      TextView tv = headingTextView;
      tv.setTypeface(FontHelper.englishTypeface(this));
      tv = labelTextView1;
      tv.setTypeface(FontHelper.englishTypeface(this));
      tv = labelTextView2;
      tv.setTypeface(FontHelper.englishTypeface(this));
      tv = labelTextView3;
      tv.setTypeface(FontHelper.englishTypeface(this));
      tv = labelTextView4;
      tv.setTypeface(FontHelper.englishTypeface(this));
      tv = labelTextView5;
      tv.setTypeface(FontHelper.englishTypeface(this));
      tv = labelTextView6;
      tv.setTypeface(FontHelper.englishTypeface(this));

    }
    else
    if(LocaleHelper.getCurrentLanguage(this).equals("hi")){
      TextView tv = headingTextView;
      tv.setTypeface(FontHelper.hindiTypeface(this));
      tv = labelTextView1;
      tv.setTypeface(FontHelper.hindiTypeface(this));
      tv = labelTextView2;
      tv.setTypeface(FontHelper.hindiTypeface(this));
      tv = labelTextView3;
      tv.setTypeface(FontHelper.hindiTypeface(this));
      tv = labelTextView4;
      tv.setTypeface(FontHelper.hindiTypeface(this));
      tv = labelTextView5;
      tv.setTypeface(FontHelper.hindiTypeface(this));
      tv = labelTextView6;
      tv.setTypeface(FontHelper.hindiTypeface(this));

    }
    else
    if(LocaleHelper.getCurrentLanguage(this).equals("ar")){
      TextView tv = headingTextView;
      tv.setTypeface(FontHelper.arabicTypeface(this));
      tv = labelTextView1;
      tv.setTypeface(FontHelper.arabicTypeface(this));
      tv = labelTextView2;
      tv.setTypeface(FontHelper.arabicTypeface(this));
      tv = labelTextView3;
      tv.setTypeface(FontHelper.arabicTypeface(this));
      tv = labelTextView4;
      tv.setTypeface(FontHelper.arabicTypeface(this));
      tv = labelTextView5;
      tv.setTypeface(FontHelper.arabicTypeface(this));
      tv = labelTextView6;
      tv.setTypeface(FontHelper.arabicTypeface(this));

    }



  }

  /**
   * Rebuilds the result from scratch on each call by reading all six fields in a fixed order, so
   * it does not matter which field changed. For example, 1000, 500, empty, 0, 200 and 100 give
   * 1000 + 500 + 0 + 0 - 200 + 100 = 1400 and zakat 35.0.
   */
  public final void updateTotal() {
    int total = 0;

    // input 1; empty or non-numeric fields are skipped
    EditText input = this.firstAmountInput;
    // Integer.parseInt throws NumberFormatException for an empty string, for entries like "12.5"
    // or "1,000" and for values above 2147483647. The catch then skips that field and its
    // contribution is zero.
    if (input.getText() != null) {
      try {
        input = this.firstAmountInput;
        total += Integer.parseInt(input.getText().toString());
      } catch (NumberFormatException ignored) {
      }
    }

    // input 2
    input = this.secondAmountInput;
    if (input.getText() != null) {
      try {
        input = this.secondAmountInput;
        total += Integer.parseInt(input.getText().toString());
      } catch (NumberFormatException ignored) {
      }
    }

    // input 3
    input = this.thirdAmountInput;
    if (input.getText() != null) {
      try {
        input = this.thirdAmountInput;
        total += Integer.parseInt(input.getText().toString());
      } catch (NumberFormatException ignored) {
      }
    }

    // input 4
    input = this.fourthAmountInput;
    if (input.getText() != null) {
      try {
        input = this.fourthAmountInput;
        total += Integer.parseInt(input.getText().toString());
      } catch (NumberFormatException ignored) {
      }
    }

    // input 5 is subtracted from the total
    input = this.deductionInput;
    if (input.getText() != null) {
      try {
        input = this.deductionInput;
        // Subtracting here is what lets the total fall below zero. For example, 100 in field one
        // and 500 here give -400.
        total -= Integer.parseInt(input.getText().toString());
      } catch (NumberFormatException ignored) {
      }
    }

    // input 6
    input = this.sixthAmountInput;
    if (input.getText() != null) {
      try {
        input = this.sixthAmountInput;
        total += Integer.parseInt(input.getText().toString());
      } catch (NumberFormatException ignored) {
      }
    }



    TextView textView = this.totalTextView;
    // The total is written first, then the zakat below is derived from the same int.
    textView.setText(String.valueOf(total));
    // zakat is 2.5% of the total
    double zakat = Double.valueOf(total) * 2.5D / 100;
    // A negative total gives negative zakat, such as -400 giving -10.0, so "0" is shown instead. A
    // zero total is not negative and shows "0.0".
    if (zakat < 0.0D) {
      textView = this.zakatTextView;
      // String.valueOf('0') produces the one-character string "0".
      textView.setText(String.valueOf('0'));
    } else {
      textView = this.zakatTextView;
      textView.setText(String.valueOf(zakat));
    }
  }


}
