/*
 * Eleven int constants with distinct values 0 to 10; as interface fields they are implicitly
 * public static final.
 */
package video.callback;

public interface MsgIds {
	
	int GET_C_F_NONE_SUC = 0;
	int GET_C_F_NONE_FAIL = 1;
	int GET_CU_F_CU_FAIL = 2;
	int GET_R_F_C_FAIL = 3;
	int GET_C_F_C_FAIL = 4;
	
	int GET_SUB_F_C_SUC = 5;
	int GET_SUB_F_C_FAIL = 6;
	
	int GET_R_F_R_FAIL = 7;
	int GET_C_F_R_FAIL = 8;
	int GET_SUB_F_R_SUC = 9;
	int GET_SUB_F_R_FAILED = 10;
}
