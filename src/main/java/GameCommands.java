public interface GameCommands {

    void command1(Object[] args);

    void command2(Object[] args);

    void command3(Object[] args);

    void command4(Object[] args);

    void command5(Object[] args);

    void command6(Object[] args);

    void command7(Object[] args);

    void command8(Object[] args);

    void command9(Object[] args);

    void command10(Object[] args);

    void command11(Object[] args);

    void command12(Object[] args);

    void command13(Object[] args);

    int command14(Object[] args);

    void command15(Object[] args);

    void command16(Object[] args);

    void command17(Object[] args);

    void command18(Object[] args);

    void command19(Object[] args);

    void command20(Object[] args);

    void command21(Object[] args);

    void command22(Object[] args);

    void command23(Object[] args);

    void command24(Object[] args);

    void command25(Object[] args);

    void command26(Object[] args);

    void command27(Object[] args);

    void command28(Object[] args);

    void command29(Object[] args);

    void command30(Object[] args);

    void command31(Object[] args);

    void command32(Object[] args);

    void command33(Object[] args);

    void command34(Object[] args);

    void command35(Object[] args);

    void command36(Object[] args);

    void command37(Object[] args);

    void command38(Object[] args);

    void command39(Object[] args);

    void command40(Object[] args);

    void command41(Object[] args);

    void command42(Object[] args);

    void command43(Object[] args);
}
