/*
 * Radio button that carries an olap4j Member and shows its name; the constructor's cast fails on
 * any other object.
 */
package WorkSpace.Measures;

import javax.swing.JRadioButton;

import org.olap4j.metadata.Member;

public class MyRadioButton extends JRadioButton{
    Member member;
    public MyRadioButton(Object nodeSpecifier) {
        member = (Member) nodeSpecifier;
        setText(member.getName());
    }
    
    public Member getMeasure(){
        return member;
    }
}
