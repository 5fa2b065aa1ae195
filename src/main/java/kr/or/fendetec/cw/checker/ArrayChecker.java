package kr.or.fendetec.cw.checker;

import java.util.Scanner;

// 입력 받은 스트링이 "[]"로만 이루어져 있는지 판별하는 메소드
public class ArrayChecker{
    
    public static boolean isArrayValid(String name){
        // Splits on each "[]" pair and joins what is left, so only names made of "[]" pairs pass;
        // "[][]" gives true, "[x]" false, and an empty name also gives true.
        Scanner token = new Scanner(name).useDelimiter("\\[\\]");
        String cmp = "";
        
		while(token.hasNext()) cmp += token.next();
	    token.close();
        return cmp.equals("");
    }
}
