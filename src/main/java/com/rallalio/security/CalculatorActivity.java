/*
 * Calculator screen that doubles as a lock: every change to the display is compared with the
 * stored password, and a match opens MainActivity and closes this screen. Each key press goes
 * through onClick, which reads the key's view tag and the display text, finds the last operand
 * with getlists, and then appends, replaces or evaluates text. Evaluation turns × and ÷ into * and
 * /, hands the expression to FelixCalculator, and records the formula with a timestamp in the
 * history list through StandardAdapter. The isClickEqual flag, set after a result is shown, makes
 * the next digit or dot start a new number instead of extending the result.
 */
package com.rallalio.security;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jayfeng.lesscode.core.ToastLess;
import com.rallalio.security.adapter.StandardAdapter;
import com.rallalio.security.bean.StandardBean;
import com.rallalio.security.util.FelixCalculator;
import com.rallalio.security.util.NumberToCN;
import com.rallalio.security.util.UserConfigHelper;
import com.rallalio.security.util.UtilTool;
import com.rallalio.security.widget.CustomHorizontalScrollview;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalculatorActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds every operator the display can show; isLastSymbol checks the last character against
     * this string.
     */
    private static String SYMBOL = "×+÷-";

    private LinearLayout act_main;
    private ArrayList<StandardBean> list;
    private ListView main_lv;
    private StandardAdapter adapter;
    private boolean isClear;
    private boolean isStopInput;

    private CalculatorActivity mContext;

    private EditText rsText;
    private int maxSize;
    private CustomHorizontalScrollview h_scrollView;
    /**
     * Spoken text for the key just pressed; onClick resets it to empty each time, and each branch
     * sets its own word.
     */
    String speakContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        mContext = CalculatorActivity.this;
        initView();
    }

    private void initView() {

        main_lv = findViewById(R.id.main_lv);
        act_main = findViewById(R.id.act_main);
        h_scrollView = findViewById(R.id.h_scrollView);

        list = new ArrayList<>();
        adapter = new StandardAdapter(mContext, list);
        main_lv.setAdapter(adapter);

        rsText = findViewById(R.id.tv_content);
        rsText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                maxSize = s.length();
                if (maxSize > 14) {
                    isStopInput = true;
                } else {
                    isStopInput = false;
                }

                automaticSliding();

                // The comparison ignores surrounding spaces and commas, so a display of "1,234"
                // matches a stored "1234".
                String content = rsText.getText().toString().trim().replace(",", "");
                String password = UserConfigHelper.getPassword(mContext);

                //  输入内容等于密码时进入主界面
                if (content.equals(password)) {
                    // When this screen is the task root, nothing lies beneath it, so MainActivity
                    // is started first; otherwise finishing alone returns to the screen below.
                    if (isTaskRoot()) {
                        UtilTool.startActivity(mContext, MainActivity.class);
                    }
                    finish();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        ImageButton delete = findViewById(R.id.delete);
        TextView plus = findViewById(R.id.plus);
        TextView minus = findViewById(R.id.minus);
        TextView multiply = findViewById(R.id.multiply);
        TextView division = findViewById(R.id.division);
        TextView equ = findViewById(R.id.equ);
        TextView copy = findViewById(R.id.copy);
        TextView tonone = findViewById(R.id.tonone);
        TextView num0 = findViewById(R.id.num0);
        ImageView imageView = findViewById(R.id.num00);
        TextView num1 = findViewById(R.id.num1);
        TextView num2 = findViewById(R.id.num2);
        TextView num3 = findViewById(R.id.num3);
        TextView num4 = findViewById(R.id.num4);
        TextView num5 = findViewById(R.id.num5);
        TextView num6 = findViewById(R.id.num6);
        TextView num7 = findViewById(R.id.num7);
        TextView num8 = findViewById(R.id.num8);
        TextView num9 = findViewById(R.id.num9);
        TextView dian = findViewById(R.id.dot);

        tonone.setOnClickListener(this);
        delete.setOnClickListener(this);
        plus.setOnClickListener(this);
        minus.setOnClickListener(this);
        multiply.setOnClickListener(this);
        division.setOnClickListener(this);
        copy.setOnClickListener(this);
        equ.setOnClickListener(this);
        num0.setOnClickListener(this);
        imageView.setOnClickListener(this);
        num1.setOnClickListener(this);
        num2.setOnClickListener(this);
        num3.setOnClickListener(this);
        num4.setOnClickListener(this);
        num5.setOnClickListener(this);
        num6.setOnClickListener(this);
        num7.setOnClickListener(this);
        num8.setOnClickListener(this);
        num9.setOnClickListener(this);
        dian.setOnClickListener(this);

        delete.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on delete empties the whole display at once.
                rsText.setText("");
                return false;
            }
        });
    }

    private void automaticSliding() {
        // Compares the display's size from UtilTool with the screen width from its size map. Once
        // the text is wider than the screen, the scroll view jumps to its right end after a 100 ms
        // delay so the new text is already laid out.
        int textWidth = UtilTool.getViewHeight(rsText, false);
        // 横向自动滑动

        if (textWidth > Integer.parseInt(UtilTool.getScreenSize(mContext).get("width"))) {
            h_scrollView.postDelayed(() -> h_scrollView.fullScroll(View.FOCUS_RIGHT), 100);
        }

    }

    /**
     * Set after "=" shows a result and cleared by any operator key; while it is set, the next
     * digit, 0 or dot replaces the result instead of extending it.
     */
    private boolean isClickEqual = false;

    @Override
    public void onClick(View v) {
        speakContent = "";
        String input = rsText.getText().toString();
        // matcher ends up as the last operand, so "12+3.5" gives "3.5". String.split drops
        // trailing empty parts, so "12+" gives "12", and an empty display leaves matcher empty. A
        // leading minus makes the first part empty, which is why the startsWith check handles that
        // case separately.
        List<String> lists = getlists(input);
        String matcher = "";
        if (input.startsWith("-")) {
            matcher = lists.get(lists.size() - 1);
        }
        if (!lists.get(0).equals("")) {
            matcher = lists.get(lists.size() - 1);
        }

        //   isClear 时输入数字或点号，先清空
        if (isClear&&(v.getTag().equals("0")  ||
                v.getTag().equals("1")  ||
                v.getTag().equals("2")  ||
                v.getTag().equals("3")  ||
                v.getTag().equals("4")  ||
                v.getTag().equals("5")  ||
                v.getTag().equals("6")  ||
                v.getTag().equals("7")  ||
                v.getTag().equals("8")  ||
                v.getTag().equals("9")  ||
                v.getTag().equals("."))){
            rsText.setText("");
            isClear = false;
        }

        if (v.getTag().equals("C")) {
            rsText.setText("");
            adapter.delete();
            speakContent = "归零";
        } else if (v.getTag().equals("复制")) {
            // Copies the raw display text, commas included, and shows a toast only when there is
            // something to copy.
            if (input.length() > 0) {
                UtilTool.CopyToClipboard(mContext, input);
                ToastLess.$(getResources().getString(R.string.copy_success));
            }
        } else if (v.getTag().equals("清除")) {
            // Deleting from a negative single digit such as "-5" would leave a lone "-", so the
            // display is emptied instead.
            if (input.length() == 2 && input.startsWith("-")) {
                rsText.setText("");
                return;
            }
            if (input == null || input.trim().length() == 0) {
                return;
            }
            // Removes only the last character, so "12+3" becomes "12+".
            rsText.setText(input.substring(0, input.length() - 1));
            speakContent = "删除";

        } else if (v.getTag().equals("=")) {

            /**判断是不是数字*/
            if (UtilTool.isNumeric(input)) {
                rsText.setText(input);
                return;
            }
            if (input.equals("") || input.length() == 0 || input.equals("")) {
                return;
            }
            /**判断是不是除以0*/
            String lastnum = "";
            lastnum = matcher;
            // Division by zero is caught only when the last operand is exactly "0" and the
            // character before it is ÷. For "8÷0" the operand is "0" and the character at length-2
            // is ÷, so a toast is shown and nothing is computed.
            if (lastnum.equals("0")) {
                String result = input.substring(input.length() - 2, input.length() - 1);
                if (result.equals("÷")) {
                    UtilTool.showToast(mContext, "不能除以0");
                    return;
                }
            }

            // A trailing operator is dropped before evaluation, so "3+4×" is computed as "3+4",
            // and the same trimmed text goes into the history entry.
            if (!UtilTool.isNumeric(input.substring(input.length() - 1, input.length()))) {
                input = input.substring(0, input.length() - 1);
            }
            String s = input.replace(",", "");

            // After every digit, E, dot and operator is removed, anything left means the display
            // is not an expression (for example the Chinese amount produced by conversion), and
            // evaluation is skipped.
            String result = s.replaceAll("[0-9E\\.+\\-×÷]", "");
            if (!result.equals("")) {
                return;
            }
            if (s == null || s.trim().length() == 0) {
                return;
            }
            String replaceAll = s.replaceAll("×", "*").replaceAll("÷", "/");
            String substring = replaceAll.substring(0, 1);
            // A leading minus gets a 0 in front so the evaluator sees a binary expression: "-5+2"
            // becomes "0-5+2".
            if (substring.equals("-")) {
                replaceAll = "0" + replaceAll;
            }
            String jisuan = FelixCalculator.jisuan(replaceAll);

            rsText.setText(jisuan);

            StandardBean bean = new StandardBean();
            // The history entry pairs the evaluated input with its result, as in "3+4=7", along
            // with the current local time.
            bean.formula_tv = input + "=" + jisuan;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String format = simpleDateFormat.format(new Date(System.currentTimeMillis()));

            bean.time = format;
            adapter.addModel(bean);
            speakContent = "等于" + jisuan.replace(".","点");
            isClear = false;
            isClickEqual = true;
        } else if (v.getTag().equals("+")) {
            // +, × and ÷ do nothing on an empty display, whereas minus starts a "0-" expression.
            if (input == null || input.length() == 0 || input.equals("")) {
                return;
            }
            // A dangling dot is completed to ".0" before an operator goes after it, so "3."
            // followed by + becomes "3.0+".
            if (input.endsWith(".")) {
                input = input + "0";
            }
            if (!isLastSymbol(input)) {
                rsText.setText(input + v.getTag());
            } else {
                // An operator pressed right after another replaces it, so "3×" followed by +
                // becomes "3+" rather than "3×+".
                String s = input.substring(0, input.length() - 1);
                rsText.setText(s + "+");
            }

            speakContent = "加";
            isClickEqual = false;

        } else if (v.getTag().equals("-")) {
            //  点号后面自动添0
            if (input.endsWith(".")) {
                input = input + "0";
            }
            if (input.equals("") || input.length() == 0 || input.equals("")) {
                // On an empty display, minus produces "0-" so the expression still starts with a
                // number.
                rsText.setText("0" + v.getTag());
            } else {
                if (!isLastSymbol(input)) {
                    rsText.setText(input + v.getTag());
                } else {
                    String s = input.substring(0, input.length() - 1);
                    rsText.setText(s + "-");
                }
                speakContent = "减";
            }
            isClickEqual = false;
        } else if (v.getTag().equals("×")) {
            if (input == null || input.length() == 0 || input.equals("")) {
                return;
            }
            //  点号后面自动添0
            if (input.endsWith(".")) {
                input = input + "0";
            }
            if (!isLastSymbol(input)) {
                rsText.setText(input + v.getTag());

            } else {
                String s = input.substring(0, input.length() - 1);
                rsText.setText(s + "×");
            }
            speakContent = "乘";
            isClickEqual = false;

        } else if (v.getTag().equals("÷")) {
            if (input == null || input.length() == 0 || input.equals("")) {
                return;
            }
            //  点号后面自动添0
            if (input.endsWith(".")) {
                input = input + "0";
            }
            if (!isLastSymbol(input)) {
                rsText.setText(input + v.getTag());
            } else {
                String s = input.substring(0, input.length() - 1);
                rsText.setText(s + "÷");
            }
            speakContent = "除";
            isClickEqual = false;
        } else if (v.getTag().equals(".")) {
            // Right after a result, the dot starts a new number "0." instead of adding to the
            // result.
            if (isClickEqual) {
                rsText.setText("0" + v.getTag());
                speakContent = "零点";
                isClickEqual = false;
                return;
            }
            if (!isInPut(input)) {
                return;
            }
            if (input.endsWith(".")) {
                return;
            }
            //   清空时,点击点号，自动带上零
            if (input.length() == 0) {
                rsText.setText("0" + v.getTag());
                speakContent = "零点";

            } else if (isLastSymbol(input)) {//   符号后面点击点号,自动补0
                // For example, "3+" becomes "3+0.".
                rsText.setText(rsText.getText() + "0" + v.getTag());

            } else if (!matcher.contains(".")) {//   防重复加.
                // The dot is added only when the last operand has none, so "1.5" stays "1.5".
                rsText.setText("" + rsText.getText() + v.getTag());
                speakContent = "点";

            }
        } else if (v.getTag().equals("conversion")) {
            if (input == null || input.length() == 0) {
                UtilTool.showToast(mContext, "没有数字");
                return;
            }

            String replace = input.replace(",", "");
            // Once commas are removed, anything longer than 16 characters, including sign and dot,
            // is refused.
            if (replace.length() > 16) {
                UtilTool.showToast(mContext, "不能转换");
                return;
            }

            if (replace.startsWith("-")) {

                // The sign is set aside for the check, and each dot is replaced by 0 so isNumeric
                // accepts decimals: "-12.5" is checked as "1205".
                String substring2 = replace.substring(1, replace.length());

                if (substring2.contains(".")) {
                    boolean aBoolean = UtilTool.isNumeric(substring2.replace(".", "0"));
                    if (!aBoolean) {
                        UtilTool.showToast(mContext, "不能转换");
                        return;
                    }
                } else {
                    boolean aBoolean = UtilTool.isNumeric(substring2);
                    if (!aBoolean) {
                        UtilTool.showToast(mContext, "不能转换");
                        return;
                    }
                }

            } else {

                if (replace.contains(".")) {
                    boolean aBoolean = UtilTool.isNumeric(replace.replace(".", "0"));
                    if (!aBoolean) {
                        UtilTool.showToast(mContext, "不能转换");
                        return;
                    }
                } else {
                    boolean aBoolean = UtilTool.isNumeric(replace);
                    if (!aBoolean) {
                        UtilTool.showToast(mContext, "不能转换");
                        return;
                    }
                }

            }

            // The amount is read from its text, so all sixteen digits and the cents stay exact.
            String s = NumberToCN.number2CNMontrayUnit(new BigDecimal(replace));
            rsText.setText(s);

        } else if (v.getTag().equals("0")) {

            //   刚点过等号时,直接以0开始
            if (isClickEqual) {
                rsText.setText("" + v.getTag());
                isClickEqual = false;
                return;
            }
            if (!isInPut(input)) {
                return;
            }
            if (input.length() == 0) {
                rsText.setText("" + v.getTag());
            } else if (isLastSymbol(input)) {
                rsText.setText(input + v.getTag());

            } else {
                rsText.setText(input + v.getTag());
            }

        } else if (!v.getTag().equals("声音")) {

            //   刚点过等号时,直接以该数字开始
            if (isClickEqual) {
                rsText.setText("" + v.getTag());
                isClickEqual = false;
                return;
            }
            if (!isInPut(input)) {
                return;
            }

            //  最后一个数只有一个0时，用新输入的数字替换这个0
            if (input.contains("+") || input.contains("-") || input.contains("×") || input.contains("÷")) {

                if (!isLastSymbol(input)) {
                    // For example, "5+0" followed by 7 becomes "5+7", not "5+07". A display ending
                    // in an operator skips this, because matcher would then be the operand before
                    // that operator.
                    if (matcher.startsWith("0") && matcher.length() == 1) {

                        String substring = input.substring(0, input.length() - 1);
                        String s = substring + v.getTag();
                        rsText.setText(s);
                        return;
                    }

                }
            }

            rsText.setText(input + v.getTag());
            isClear = false;

            speakContent = v.getTag() + "";
        }

        // Keeps the cursor at the end after the display changes; branches that return early skip
        // this step.
        rsText.setSelection(rsText.getText().length());
    }

    private List<String> getlists(String str) {
        // Splits on +, -, × and ÷ in turn, so "2×3-4÷5" yields [2, 3, 4, 5]. split drops trailing
        // empty strings at each level, so a trailing operator adds no empty entry, while a leading
        // minus yields an empty first entry.
        List<String> list = new ArrayList<String>();
        String[] plusParts = str.split("[+]");
        for (int i = 0; i < plusParts.length; i++) {
            String[] minusParts = plusParts[i].split("[-]");
            for (int j = 0; j < minusParts.length; j++) {
                String[] timesParts = minusParts[j].split("[×]");
                for (int k = 0; k < timesParts.length; k++) {
                    String[] divideParts = timesParts[k].split("[÷]");
                    for (int m = 0; m < divideParts.length; m++) {
                        list.add(divideParts[m]);
                    }
                }
            }
        }
        return list;
    }

    //  true 表示以符号结尾
    private boolean isLastSymbol(String input){
        // substring throws on an empty string, which is why every caller rules out empty input
        // first.
        String substring = input.substring(input.length() - 1, input.length());
        return SYMBOL.contains(substring);
    }

    private boolean isInPut(String input) {

        List<String> lists = getlists(input);
        String matcher = lists.get(lists.size() - 1);

        // Operators become "|" only to test whether the text ends in one. In that case getlists
        // returns the previous operand rather than the new empty one, so the 15-character cap
        // applies only while a number is being typed; with 15 characters already in it, the next
        // key is refused.
        String operator = input.replaceAll("[+\\-×÷]", "|");

        //   限制最后一个数最多15位
        if (!operator.endsWith("|") && matcher.length() >= 15) {
            UtilTool.showToast(mContext, "这个数最多15位");
            return false;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is routed to UtilTool.SystemExit instead of the default behaviour.
        UtilTool.SystemExit(this);
    }
}
